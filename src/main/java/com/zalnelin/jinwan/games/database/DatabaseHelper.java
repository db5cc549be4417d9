/*
 * Creates the local database "GamesDBNew" with two tables: user_firiends for friends and
 * user_lettes for letters. Each has an autoincrement _id and NOT NULL varchar columns matching the
 * fields DatabaseDao reads and writes. The schema version is the app's versionCode, so installing
 * a higher versionCode runs onUpgrade on the next open.
 */
package com.zalnelin.jinwan.games.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalnelin.jinwan.games.global.AppContext;

public class DatabaseHelper extends SQLiteOpenHelper{
	private String dbName ="";

	Context context;
	public DatabaseHelper(Context context){
		// If the stored version is higher than versionCode, SQLiteOpenHelper's default downgrade
		// handling throws when the database is opened.
		super(context, "GamesDBNew", null, AppContext.instance().getPackageInfo().versionCode);
		this.context=context;
		dbName = "GamesDBNew";
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		try{
			// CREATE TABLE IF NOT EXISTS lets onUpgrade call this again without failing on tables
			// that already exist. Errors are printed rather than thrown.
			db.execSQL("CREATE TABLE IF NOT EXISTS user_firiends(_id integer primary key autoincrement,"
								  	+ "userid varchar(100) NOT NULL,"
								  	+ "userkey varchar(100) NOT NULL,"
								  	+ "nickname varchar(100) NOT NULL,"
								  	+ "sex varchar(100) NOT NULL,"
								  	+ "province varchar(100) NOT NULL,"
								  	+ "city varchar(100) NOT NULL,"
								  	+ "sign varchar(100) NOT NULL,"
								  	+ "picpath varchar(100) NOT NULL,"
								  	+ "age varchar(100) NOT NULL,"
								  	+ "mobile varchar(100) NOT NULL,"
								  	+ "viplevel varchar(100) NOT NULL,"
								  	+ "money varchar(100) NOT NULL,"
								  	+ "email varchar(100) NOT NULL)");
			//站内信
			db.execSQL("CREATE TABLE IF NOT EXISTS user_lettes(_id integer primary key autoincrement,"
							  	+ "userletterid varchar(100) NOT NULL,"
							  	+ "sendid varchar(100) NOT NULL,"
							  	+ "sendnickname varchar(100) NOT NULL,"
							  	+ "recvid varchar(100) NOT NULL,"
							  	+ "recvnickname varchar(100) NOT NULL,"
							  	+ "title varchar(100) NOT NULL,"
							  	+ "letter varchar(100) NOT NULL,"
							  	+ "sendheadpic varchar(100) NOT NULL,"
							  	+ "senddate varchar(100) NOT NULL,"
							  	+ "isopen varchar(100) NOT NULL,"
							  	+ "issystem varchar(100) NOT NULL,"
							  	+ "lettertype varchar(100) NOT NULL,"
							  	+ "lettercount varchar(100) NOT NULL)");
		}catch (Exception e){
			e.printStackTrace();
		}
	}
 
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS user_firiend");
		// IF NOT EXISTS keeps existing tables and their rows, so only absent tables are created
		// here.
		onCreate(db);
	}
}
