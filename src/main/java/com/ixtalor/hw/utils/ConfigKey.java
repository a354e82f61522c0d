/*
 * String keys for three features, each pairing a status key with a date key; as interface fields
 * they are implicitly public static final constants.
 */
package com.ixtalor.hw.utils;

public interface ConfigKey {
    String GAMEINFO_OPEND_STATUS = "gameinfo_open_status";
    String GAMEINFO_OPEND_DATE = "gameinfo_open_data";
    String HOME_FLOATING_CLOSE_STATUS = "home_floating_close_status";
    String HOME_FLOATING_CLOSE_DATE = "home_floating_close_data";
    String INCOME_OPEND_STATUS = "income_open_status";
    String INCOME_OPEND_DATE = "income_open_data";
}
