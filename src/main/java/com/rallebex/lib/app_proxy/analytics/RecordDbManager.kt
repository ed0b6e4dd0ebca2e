/*
 * Keeps report payloads as text rows in a local SQLite table, so they can be stored now and
 * drained later. The writable database opens once, on first access to the object, using the
 * application returned by AppProxy. Inserting adds one row. Reading returns every stored payload
 * and deletes each row as it reads it.
 */
package com.rallebex.lib.app_proxy.analytics

import android.database.sqlite.SQLiteDatabase
import android.content.ContentValues
import com.rallebex.lib.app_proxy.app.AppProxy

/***
 * 上报数据的本地缓存
 */
object RecordDbManager {
    private var db: SQLiteDatabase? = null
    init {
        val app = AppProxy.getApp()
        // This opens version 1 of the RecordSupply database, and the helper creates the table on
        // first open.
        db = RecordSqliteHelper(app, "RecordSupply", null, 1).writableDatabase
    }
    /**
     * 插入一条数据
     * @param reportItem 上报数据对象
     */
    fun insertRecordContent(reportItem: String) {
        val values = ContentValues().apply {
            this.put("record_content", reportItem)
        }
        db?.insert(RecordSqliteHelper.TABLE_NAME, null, values)
    }
    private fun selectRecordCounts() {
        val query = db?.rawQuery("select * from " + RecordSqliteHelper.TABLE_NAME, null)
        query?.close()
    }
    /**
     * 查询所有数据，并将其从数据库中删除
     * @return 查询到的数据，出错时返回 null
     */
    fun selectRecordContent(): MutableList<String>? {
        // If db is null the query is null, the loop is skipped, and an empty list is returned.
        val query = db?.rawQuery("select * from " + RecordSqliteHelper.TABLE_NAME, null)
        val recordContentList = mutableListOf<String>()
        try {
            if (query != null) {
                while (query.moveToNext()) {
                    val recordContent = query.getString(query.getColumnIndex("record_content"))
                    // 查询完成的数据，将其在数据库中删除
                    deleteRecordContent(query.getInt(query.getColumnIndex("id")))
                    recordContentList.add(recordContent)
                }
            }
        }catch (e: Exception) {
            e.printStackTrace()
            // Any cursor or delete error drops the partial list and yields null, while finally
            // still closes the cursor.
            return null
        }finally {
            query?.close()
        }
        return recordContentList
    }
    /**
     * 根据id删除数据
     */
    private fun deleteRecordContent(id: Int) {
        db?.delete(RecordSqliteHelper.TABLE_NAME, "id = ?", arrayOf(id.toString()))
    }
}
