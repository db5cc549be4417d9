/*
 * Converts a 1-based page index and a page size into a start offset and an end offset; the second
 * value is an end position, not a count. For example, size 10 and page 3 give [20, 30], and page 1
 * gives [0, size].
 */
package com.zalnelin.jinwan.games.database;

public class PageRange {
	public static int[] computeRange(int pageSize,int pageIndex){
		int[] result=new int[2];
		if(pageIndex==1){
			result[0]=0;
			result[1]=pageSize;
		}else{
			result[0]=(pageIndex-1)*pageSize;
			result[1]=pageSize*pageIndex;
		}
		return result;
	}
}
