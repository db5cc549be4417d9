package com.zalnelin.jinwan.games.model;

/**
 * 地区选择的数据：省(countries与provinces同序)、各省的城市、各城市的区县，下标一一对应
 */
public class CityData {

	public static final String[] countries = { "北京", "上海", "广东" };

	/**
	 * The same array as countries, not a copy; changing an element changes both.
	 */
	public static final String[] provinces = countries;

	public static final String[][] cities = {
			{ "北京" },
			{ "上海" },
			{ "广州", "深圳" } };

	/**
	 * districts[i][j] belongs to cities[i][j]; for example, districts[2][1] lists the districts of
	 * 深圳.
	 */
	public static final String[][][] districts = {
			{ { "东城区", "西城区", "朝阳区", "海淀区" } },
			{ { "黄浦区", "徐汇区", "浦东新区" } },
			{ { "越秀区", "天河区", "海珠区" }, { "福田区", "南山区", "宝安区" } } };
}
