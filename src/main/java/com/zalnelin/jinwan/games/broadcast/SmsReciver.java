/*
 * Takes each PDU in the received intent's "pdus" extra and rebuilds it as an SmsMessage. It then
 * formats the message timestamp as yyyy-MM-dd HH:mm:ss and compares the sender address against a
 * fixed number.
 */
package com.zalnelin.jinwan.games.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SmsReciver extends BroadcastReceiver {
	 
	public SmsReciver() {
	}
 
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle extras = intent.getExtras();
		// An intent that carries no extras is ignored.
		if (extras == null)
			return;
		
		Object[] objs = (Object[]) extras.get("pdus");
		for (Object obj : objs) {
			SmsMessage message = SmsMessage.createFromPdu((byte[]) obj);
 
			Date d = new Date(message.getTimestampMillis());
			// SimpleDateFormat uses the device's default time zone, so the same timestamp formats
			// differently across zones.
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String receiveTime = df.format(d);
			 
			if(message.getOriginatingAddress().equals("10086")){
				
			}
		}
	}
	 
}
