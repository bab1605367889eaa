/*
 * Keeps one greenDAO session in a static field: init opens the writable database file sdt.db and
 * builds the session from it, and each DAO getter reads from that session.
 */
package com.zendeza.selfdrivingtravel.util;

import android.content.Context;

import com.zendeza.selfdrivingtravel.entity.DaoMaster;
import com.zendeza.selfdrivingtravel.entity.DaoSession;
import com.zendeza.selfdrivingtravel.entity.SDTSearchEntityDao;

/**
 * Opens the app's greenDAO database once (SDTApplication.onCreate) and hands out its DAOs.
 */
public class GreenDaoManager {

    private static DaoSession sDaoSession;

    public static void init(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "sdt.db");
        sDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    /**
     * Calling this before init leaves sDaoSession null and throws NullPointerException.
     */
    public static SDTSearchEntityDao getSDTSearchEntityDao() {
        return sDaoSession.getSDTSearchEntityDao();
    }
}
