/*
 * Fetches a list of banner entries from a remote server on a background thread, downloads one
 * image per entry, and then loops forever posting numeric messages (2 per banner, then 1 and 0 for
 * the leftover share). run is the entry point and must call fetchBanners first, because that call
 * sizes and fills the parallel arrays ids, imageUrls, durations and links and sets remaining. Only
 * when fetchBanners reports at least one well-formed entry does run allocate bitmaps and set
 * loaded and cycling. reportPurchase is a separate static call that sends the device's Wi-Fi MAC
 * value and the app package name to the server.
 */
package com.bravalio.UserImport;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class EFUImBannerView extends ImageView implements Runnable
{
	private int ids[];				// banner ids
	private String[] imageUrls;		// url of images
	private String[] links;			// urls of links
	private int durations[];		// duration for each banner
	private int remaining;			// share of the cycle left without a banner
	private Bitmap[] bitmaps;		// images
	private boolean loaded;			// banner loading indicator
	private boolean cycling;		// use this indicator to show banner in order

	protected EFUImBannerView() 
	{
		super(null);
	}
	
	@Override
	public void onDraw(Canvas canvas) 
	{
		super.onDraw(canvas);
	}

	@Override
	public void run() 
	{
		// The bitmaps array is sized from imageUrls, which exists only after a successful fetch,
		// so the allocation must stay inside this branch.
		if (fetchBanners())
		{
			bitmaps = new Bitmap[imageUrls.length];
			for (int i = 0; i < imageUrls.length; i++)
			{
				// A download that fails or cannot be decoded leaves that slot null, and the loop
				// still moves on to the next URL.
				bitmaps[i] = downloadBitmap(imageUrls[i]);
			}
			cycling = true;
			loaded = true;
		}

		if (!loaded)
		{
			try
			{
				Message msg = new Message();
				msg.obj = new Integer(1);
				// no handler is attached, so sending fails and the error is only logged
				((Handler) null).sendMessage(msg);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Each pass alternates two phases: with cycling set, it posts 2 once per banner, then
		// clears cycling; on the next pass it posts 1 and 0 only if some share is left, then sets
		// cycling again. With durations 30 and 50 (remaining 20), every round posts 2, 2, 1, 0.
		while (loaded)
		{
			if (cycling)
			{
				for (int i = 0; i < durations.length; i++)
				{
					try
					{
						Message msg = new Message();
						msg.obj = new Integer(2);
						((Handler) null).sendMessage(msg);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					try
					{
						Thread.sleep((int)((durations[i] / 100.0) * 0));
					}
					catch (Exception e) {}
				}
				cycling = false;
			}
			else
			{
				if (remaining > 0)
				{
					try
					{
						Message msg = new Message();
						msg.obj = new Integer(1);
						((Handler) null).sendMessage(msg);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					try
					{
						Thread.sleep((int)((remaining / 100.0) * 0));
					}
					catch (Exception e) {}
					try
					{
						Message msg = new Message();
						msg.obj = new Integer(0);
						((Handler) null).sendMessage(msg);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
				cycling = true;
			}
		}
	}

	private boolean fetchBanners()
	{
		String bannerUrl = "http://adserver.example/api/publisher/ads/onBannerRequestV2?comID=" + null + "&password=" + null;
		boolean valid = false;
		try
		{
			URL url = new URL(bannerUrl);
			URLConnection conn = url.openConnection();
			InputStream is = conn.getInputStream();
	        BufferedInputStream bis = new BufferedInputStream(is);
	        int len;
	        byte[] buf = new byte[1024]; 
	        // Only this first read is parsed, so at most 1024 bytes of the response, and any lines
	        // past that are not seen.
	        if((len = bis.read(buf)) != -1)
	        {
	        	String resp = new String(buf, 0, len);
				String[] banners = resp.split("\n");
				if (banners.length > 0)
				{
					ids = new int[banners.length];
					links = new String[banners.length];
					imageUrls = new String[banners.length];
					durations = new int[banners.length];
					remaining = 100;
				}
				for (int i = 0; i < banners.length; i++)
				{
					// A line must have exactly four fields, id^imageUrl^duration^link; a line with
					// any other count is skipped and its slots keep 0 or null. A non-numeric id or
					// duration throws, which ends parsing and returns whatever valid already
					// holds.
					String[] vals = banners[i].split("\\^");
					if (vals.length == 4)
					{
						ids[i] = Integer.parseInt(vals[0]);
						imageUrls[i] = vals[1];
						durations[i] = Integer.parseInt(vals[2]);
						links[i] = vals[3];
						// remaining starts at 100 and loses each banner's duration, so durations
						// 30 and 50 leave 20.
						remaining -= durations[i];
						valid = true;
					}
				}
				// Durations that add up to more than 100 are clamped here, so 70 and 50 give 0
				// instead of -20, and the empty phase in run is skipped.
				remaining = Math.max(0, remaining);
	        }
			bis.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return valid;
	}

	public static void reportPurchase(Activity mainActivity)
	{
		// The MAC is sent as a decimal long and the package name as given; only the request is
		// needed, so the response body is never read before closing.
		String url = "http://adserver.example/api/publisher/ads/onPurchase?macAddress=" + getMacValue(mainActivity) + "&productDesp=" + getAppPackageName(mainActivity);
		try 
		{
			URL ur = new URL(url);
			URLConnection conn = ur.openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			InputStream is = conn.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(is);
			bis.close();
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	private static Bitmap downloadBitmap(String url) 
	{
		Bitmap bitmap = null;
		try 
		{
			URL ur = new URL(url);
			URLConnection conn = ur.openConnection();
			// Images get a 60-second connect and read timeout, six times the purchase report's;
			// BitmapFactory returns null for data it cannot decode.
			conn.setConnectTimeout(60000);
			conn.setReadTimeout(60000);
			InputStream is = conn.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(is);
			bitmap = BitmapFactory.decodeStream(bis);
			bis.close();
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return bitmap;
	}

	private static long getMacValue(Activity mainActivity)
	{
		long mac_value = 0;
		try
		{
			WifiManager wifiMan = (WifiManager)mainActivity.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInf = wifiMan.getConnectionInfo();
			// The colon-separated hex MAC is stripped of colons and parsed base 16 into one long;
			// any exception on the way, such as no Wi-Fi service or a null address, leaves the
			// value 0.
			mac_value = Long.parseLong(wifiInf.getMacAddress().replace(":", ""), 16);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return mac_value;
		
	}

	private static String getAppPackageName(Activity mainActivity)
	{
		String pckName = "";
		try
		{
			// An empty string is returned if the context lookup throws.
			pckName = mainActivity.getApplicationContext().getPackageName();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return pckName;
	}
}
