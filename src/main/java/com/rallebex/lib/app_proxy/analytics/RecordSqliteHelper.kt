/*
 * Creates the record_supply table, with an autoincrement id and a non-null text payload, when the
 * database is first created.
 */
package com.rallebex.lib.app_proxy.analytics

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class RecordSqliteHelper(context: Context, name: String, factory: SQLiteDatabase.CursorFactory?, version: Int) :
    SQLiteOpenHelper(context, name, factory, version) {
    override fun onCreate(db: SQLiteDatabase?) {
        // The "if not exists" guard means the statement does nothing when the table is already
        // present.
        db?.execSQL(create_db_sql)
    }
    /**
     * 不提供数据迁移或者数据删除的逻辑
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
    }
    companion object {
        const val TAG = "RecordSqliteHelper"
        /** 表名 */
        const val TABLE_NAME = "record_supply"
        /** 建表语句  id  record_content*/
        const val create_db_sql = "create table if not exists $TABLE_NAME (id integer primary key autoincrement,record_content text not null)"
    }
}
