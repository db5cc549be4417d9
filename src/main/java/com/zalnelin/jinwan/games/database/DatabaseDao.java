/*
 * Local SQLite store for friend records (user_firiends) and private letters (user_lettes), opened
 * through DatabaseHelper. query and insert use the shared database field and expect openDatabase
 * to have been called first. queryList turns each cursor row into an entity by reflection: each
 * column name is capitalised and matched to a field whose setter gets the column's text. The list
 * readers open the database, read, and close it again. The save methods first look for a row with
 * the same id and only insert when none is found.
 */
package com.zalnelin.jinwan.games.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.zalnelin.jinwan.games.model.User;
import com.zalnelin.jinwan.games.model.UserLetter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class DatabaseDao {
    /**
     * Null until openDatabase runs; replaced with a fresh handle from the helper on each
     * openDatabase call.
     */
    private SQLiteDatabase database;
    private DatabaseHelper helper;
    public DatabaseDao(Context context){
        helper=new DatabaseHelper(context);
    }
    /**
     * Sets one property of data by reflection. key is the field name with its first letter
     * upper-cased, e.g. "Nickname" finds field nickname and calls setNickname(String). Only fields
     * declared on the class itself, and only of type String, int, Boolean or Double, are set, with
     * the text parsed to that type. Unmatched keys and other field types leave data unchanged. Any
     * exception, such as a missing public setter or an unparsable number, makes it return null
     * instead of data.
     */
    private Object setFieldValue(Object data, String key, String value) {
        try {
            Field[] fields = data.getClass().getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                String name = fields[i].getName();
                String metname = name.substring(0, 1).toUpperCase() + name.substring(1);
                // getGenericType().toString() gives "class java.lang.String" for a String field
                // and plain "int" for the primitive, which is what the comparisons below test.
                String type = fields[i].getGenericType().toString();
                if (type.equals("class java.lang.String") && key.equals(metname)) {
                    Method method = data.getClass().getMethod("set" + metname, String.class);
                    method.invoke(data, value);
                }
                if (type.equals("int") && key.equals(metname)) {
                    Method method = data.getClass().getMethod("set" + metname, int.class);
                    // Integer.parseInt("") throws, so a null column (turned into "" by queryList)
                    // mapped to an int field makes the whole call return null.
                    method.invoke(data, Integer.parseInt(value));
                }
                if (type.equals("class java.lang.Boolean") && key.equals(metname)) {
                    Method method = data.getClass().getMethod("set" + metname, Boolean.class);
                    // parseBoolean is true only for "true" in any case, so stored values such as
                    // "1" or "0" both become false.
                    method.invoke(data, Boolean.parseBoolean(value));
                }
                if (type.equals("class java.lang.Double") && key.equals(metname)) {
                    Method method = data.getClass().getMethod("set" + metname, Double.class);
                    method.invoke(data, Double.parseDouble(value));
                }
            }
        }catch (Exception e){
            data = null;
        }
        return data;
    }


    /**
     *
     * @param distinct
     * @param table
     * @param columns
     * @param selection
     * @param selectionArgs
     * @param groupBy    	  group by 后面的条件
     * @param having          having 后面的条件
     * @param orderBy		  排序
     * @return
     */
    public Cursor query(boolean distinct,String table,String[] columns,String selection,
                        String[] selectionArgs,String groupBy,String having,String orderBy,String limit){
        // Returns null instead of throwing when the query raises SQLException, so callers must
        // handle a null cursor.
        Cursor cursor=null;
        try {
            cursor=database.query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy,limit);
        }catch (SQLException e) {
        }
        return cursor;
    }
    /**
     * Returns letters received by userid grouped by sendid, newest _id first, paged by skip and
     * limit. With GROUP BY and no aggregate, SQLite takes each group's other columns from one row
     * of that group. First it sets lettercount on every unopened letter to userid to the total
     * unopened count across all senders. For example, two unopened from one sender and three from
     * another gives lettercount 5 on all five rows.
     */
    public List<UserLetter> getUserLetters(String userid,int skip,int limit){
        openDatabase();
        database.execSQL("update user_lettes set lettercount=(select count(*) from user_lettes where isopen=0 and recvid=?) where isopen=0 and recvid=?",
                new Object[]{String.valueOf(userid),String.valueOf(userid)});
        // The columns go in as one comma-joined string, which works because SQLiteDatabase.query
        // joins the array into the SELECT list. The limit "skip,limit" with skip 20 and limit 10
        // becomes "20,10": skip 20 rows, return 10.
        List<UserLetter> userLetters = queryList(false, "user_lettes", new String[]{"userletterid ,sendid ,sendnickname ,recvid ,recvnickname ,title ,letter ," +
                "sendheadpic ,senddate ,isopen ,issystem,lettertype,lettercount"}, "recvid=?", new String[]{String.valueOf(userid)}, "sendid ",null, "_id desc", String.valueOf(skip) + "," + String.valueOf(limit), UserLetter.class);
        closeDatabase();
        return userLetters;
    }
    /**
     * Marks every letter from receiver to userid as opened, then returns the messages in both
     * directions between the two users, oldest _id first, paged by skip and limit.
     */
    public List<UserLetter> getLetterConversation(String userid,String receiver,int skip,int limit){
        openDatabase();
        database.execSQL("update user_lettes set isopen=1 where sendid=? and recvid=?",
                new Object[]{String.valueOf(receiver),String.valueOf(userid)});
        List<UserLetter> userLetters = queryList(false, "user_lettes", new String[]{"userletterid ,sendid ,sendnickname ,recvid ,recvnickname ,title ,letter ," +
                "sendheadpic ,senddate ,isopen ,issystem,lettertype,lettercount"},
                "(recvid=? and sendid=?) or (sendid=? and recvid=?)",
                new String[]{String.valueOf(userid),String.valueOf(receiver),String.valueOf(userid),String.valueOf(receiver)},
                null,null, "_id asc", String.valueOf(skip) + "," + String.valueOf(limit), UserLetter.class);
        closeDatabase();
        return userLetters;
    }
    /**
     * 查询列表数据
     * @param distinct distinct
     * @param table 表名
     * @param columns 列名数组
     * @param selection where语句（不带"where"） 如果指定多个 必须要以?号代表变量
     * @param selectionArgs 条件
     * @param groupBy  分组
     * @param having 条件
     * @param orderBy 排序 order by
     * @param limit 查询条数 如0,10
     * @param entityClass
     * @param <T>
     * @return
     */
    public <T> List<T> queryList(boolean distinct,
                                 String table,
                                 String[] columns,
                                 String selection,
                                 String[] selectionArgs,
                                 String groupBy,
                                 String having,
                                 String orderBy,
                                 String limit,
                                 Class<T> entityClass) {
        // Any exception while building a row, e.g. entityClass lacking an accessible no-argument
        // constructor, is printed and that row is skipped. Columns without a matching field are
        // ignored.
        Cursor cursor = query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
        List<T> list = new ArrayList<T>();
        int columnCount = cursor.getColumnCount();
        while (cursor.moveToNext()) {
            try {
                T t = entityClass.newInstance();
                for(int i=0;i<columnCount;i++){
                    String colname = cursor.getColumnName(i);
                    String value = cursor.getString(cursor.getColumnIndex(colname));
                    if(value == null){
                        // Null columns are passed on as "" so the String setters never receive
                        // null.
                        value = "";
                    }
                    // Column "userid" becomes key "Userid", matching field userid and its setter
                    // setUserid. If setFieldValue returns null, t stays null for the rest of the
                    // row and a null entry is added.
                    t = (T) setFieldValue(t, colname.substring(0, 1).toUpperCase()+colname.substring(1), value);
                }
                list.add(t);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }
    public void openDatabase(){
        database=helper.getWritableDatabase();
    }
    /**
     * Returns true without inserting if a friend with the same userid already exists. Otherwise it
     * inserts the user and returns whether a row was written. The "0,1" limit fetches at most one
     * row since only existence matters.
     */
    public boolean saveUser(User user){
        openDatabase();
        boolean ret=false;
        Cursor cus=query(false, "user_firiends",new String[]{"userid"},
                "userid=?", new String[]{String.valueOf(user.getUserid())}, null, null, "_id", "0,1");
        if(cus.getCount()>0){
            ret=true;
        }else {
            ContentValues values = new ContentValues();
            values.put("userid", user.getUserid());
            values.put("userkey", user.getUserkey());
            values.put("nickname", user.getNickname());
            values.put("sex", user.getSex());
            values.put("province", user.getProvince());
            values.put("city", user.getCity());
            values.put("sign", user.getSign());
            values.put("picpath", user.getPicpath(0));
            values.put("age", user.getAge());
            values.put("mobile", user.getMobile());
            // Every user_firiends column is NOT NULL, so a null viplevel is stored as "". A null
            // in any other column makes insert return -1, and the method returns false.
            values.put("viplevel", user.getViplevel() == null ? "" : user.getViplevel());
            values.put("money", user.getMoney());
            values.put("email", user.getEmail());
            // nullColumnHack receives the column list, but SQLite only consults it when values is
            // empty, which cannot happen here.
            ret = insert("user_firiends", "userid,userkey,nickname,sex,province,city,sign,picpath,age,mobile,viplevel,money,email", values);
            closeDatabase();
        }
        return ret;
    }
    /**
     * Same existence-check-then-insert rule as saveUser, keyed on userletterid.
     */
    public boolean saveUserLetter(UserLetter userletter){
        openDatabase();
        boolean ret=false;
        Cursor cus=query(false, "user_lettes",new String[]{"userletterid"},
                "userletterid=?", new String[]{String.valueOf(userletter.getUserletterid())}, null, null, "_id", "0,1");
        if(cus.getCount()>0){
            ret=true;
        }else {
                ContentValues values = new ContentValues();
                values.put("userletterid", userletter.getUserletterid());
                values.put("sendid", userletter.getSendid());
                values.put("sendnickname", userletter.getSendnickname());
                values.put("recvid", userletter.getRecvid());
                values.put("recvnickname", userletter.getRecvnickname());
                values.put("title", userletter.getTitle());
                values.put("letter", userletter.getLetter());
                values.put("sendheadpic", userletter.getSendheadpic());
                values.put("senddate", userletter.getSenddate());
                values.put("isopen", userletter.getIsopen());
                values.put("issystem", userletter.getIssystem());
                values.put("lettertype",userletter.getLettertype());
                // New letters start with lettercount 0; getUserLetters later overwrites it on
                // unopened rows.
                values.put("lettercount",0);
                ret = insert("user_lettes", "userletterid ,sendid ,sendnickname ,recvid ,recvnickname ,title ,letter ," +
                        "sendheadpic ,senddate ,isopen ,issystem,lettertype,lettercount", values);
                closeDatabase();
        }
        return ret;
    }
    public boolean insert(String table,String nullColumnHack,ContentValues values){
        long flag=0;
        flag=database.insert(table, nullColumnHack, values);
        // SQLiteDatabase.insert returns the new rowid or -1 on error, so true means a row was
        // written.
        return flag>0;
    }
    public void closeDatabase(){
        if(database!=null){
            // A later openDatabase call gets a new handle from the helper, reopening the database.
            database.close();
        }
    }
    public List<User> getFriends() {
        openDatabase();
        // Returns at most 200 friends, newest _id first.
        List<User> friends = queryList(false, "user_firiends", new String[]{"userid,userkey,nickname,sex,province,city,sign,picpath,age,mobile,viplevel,money,email"}, null, null, null,null, "_id desc", "0,200", User.class);
        closeDatabase();
        return friends;
    }
}
