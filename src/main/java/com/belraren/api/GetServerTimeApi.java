/*
 * Fetches the current time from public NTP servers using the Apache Commons Net client and turns
 * it into a day number. It also shows each server's result on a debug HTTP page. getServerTime
 * tries a shuffled copy of the server list until one answers with a positive timestamp, and
 * getServerDay divides that time into whole days. A result of 0 means no server answered, and
 * getServerDay passes that 0 through.
 */
package com.belraren.api;

import common.util.CalcUtils;
import common.util.annotation.ApiRegister;
import common.util.annotation.Keep;
import common.util.array.ArrayUtils;
import common.util.lang.LangHelper;
import common.util.lang.PoolLv1;
import common.util.net.http.HtmlWriter;
import common.util.net.http.HttpHandler;
import common.util.net.http.HttpRequest;
import common.util.net.http.HttpResponse;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;

import org.apache.commons.net.ntp.NTPUDPClient;

@ApiRegister()
@Keep
public class GetServerTimeApi implements HttpHandler{
	
    /**
     * getServerTime shuffles a copy of this list, so order matters only on the debug page, which
     * queries the entries in this order.
     */
    public static final String[] ntpServers = new String[]{ 
            "time.google.com",
            "time1.google.com",
            "time2.google.com",
            "time3.google.com",
            "time4.google.com",
            
            "0.nettime.pool.ntp.org",
            "1.nettime.pool.ntp.org",
            "2.nettime.pool.ntp.org",
            "3.nettime.pool.ntp.org",
            
            "1.europe.pool.ntp.org",
            "3.europe.pool.ntp.org",
            
            "0.pool.ntp.org",
            "1.pool.ntp.org",
            
            "ntp1.stratum2.ru",
            "ntp3.stratum2.ru",
            "ntp1.stratum1.ru",
    };

	// returns 0 when the server can't be reached
	public static long getNtpTime(final String server){
		final NTPUDPClient client = new NTPUDPClient();
		try{
			// Returns the server's transmit timestamp in milliseconds since the Unix epoch. DNS
			// and network failures both arrive here as an IOException.
			return client.getTime(InetAddress.getByName(server)).getMessage().getTransmitTimeStamp().getTime();
		}catch(IOException e){
			return 0;
		}finally{
			// Closing in finally frees the UDP socket on both success and failure.
			client.close();
		}

	}
	
	public int getServerDay() {
		// A zero time is passed straight through. Otherwise the epoch milliseconds are divided by
		// 86400000, so 172800000 ms gives day 2.
		long t = getServerTime();
		if(t == 0) {
			return 0;
		}
		
		// milliseconds per day
		return (int)(t / (86400000L));
	}
	
	public long getServerTime(){
		
		final ArrayList<String> list = LangHelper.asArrayList(ntpServers);
		// With a random order, an unreachable server is not always the first one tried.
		ArrayUtils.shuffleWith(list, CalcUtils.random);
		
		try {
			for(final String server: list){
				final long ntpTime = getNtpTime(server);
				
				// getNtpTime returns 0 on failure, so the first positive value ends the search.
				if(ntpTime > 0){
					return ntpTime;
				}
			}
		} finally {
			// Released in finally, so the pooled list is returned even on an early return or an
			// exception.
			PoolLv1.release(list);
		}
		
		return 0;
	}

	// Http API
	@Override
	public void processRequest(HttpRequest req) throws IOException {
	}

	@Override
	public void processResponse(HttpResponse resp, HtmlWriter writer) throws IOException {
		ArrayList<Object> array = LangHelper.newEmptyArrayList();
		
		array.add("getServerDay");
		array.add(getServerDay());

		// Every server is queried in turn on the request-handling thread, after the ones
		// getServerDay already queried, so the page waits for all these lookups.
		for(final String t: ntpServers) {
			long ntpTime = getNtpTime(t);
			array.add(t);
			array.add(ntpTime);
		}
		
		writer.tableFromPairs(array);
		PoolLv1.release(array);
	}
}
