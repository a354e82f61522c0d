/*
 * Opens the xUtils database hwapp.db, version 1 with transactions allowed, in the app's standard
 * databases folder. DbException becomes an unchecked IllegalStateException, so callers need no try
 * block.
 */
package com.ixtalor.hw.utils;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 本地数据库（xUtils3）
 */
public class DbUtils {
    private static final String DB_NAME = "hwapp.db";

    public static DbManager getDB() {
        DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
                .setDbName(DB_NAME)
                .setDbDir(x.app().getDatabasePath(DB_NAME).getParentFile())
                .setDbVersion(1)
                .setAllowTransaction(true);
        try {
            return x.getDb(daoConfig);
        } catch (DbException e) {
            throw new IllegalStateException("数据库打开失败", e);
        }
    }
}
