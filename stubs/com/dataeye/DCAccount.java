package com.dataeye;

/**
 * Stand-in for DataEye's account reports; see DCAgent.
 */
public class DCAccount {
    public static void login(String accountId) {
        DCAgent.report("login", accountId);
    }

    public static void logout() {
        DCAgent.report("logout");
    }
}
