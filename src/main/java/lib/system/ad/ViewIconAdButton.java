/*
 * Shows one icon ad as a square image button: start downloads the image on a background thread,
 * and only after it is set will a tap open a page in a viewer. The number picks both the image and
 * the target, so number 3 loads PATH + "3.png" and opens GOTO + "3.html".
 */
package lib.system.ad;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import lib.system.entry.UtilWithConext;

/** [ad] アイコン広告ボタン */
@SuppressLint("ViewConstructor")
public class ViewIconAdButton extends ImageView implements View.OnClickListener
{
	/** アイコンパス */
	private static final String PATH = "http://ad.adserver.example/us/nekocafe_android/img/homeicon";
	/** 飛び先パス */
	private static final String GOTO = "http://ad.adserver.example/us/nekocafe_android/homeicon";
	/** ボタンのサイズ */
	private static final int SIZE = 100;
	/** 何番目か */
	private int _number = 0;
	/** 押せるか */
	private boolean _canPress = false;
	
	/**
	 * [LIFE] 構築
	 * @param number 何番目か
	 * @param ratio 倍率
	 */
	public ViewIconAdButton(int number,float ratio)
	{
		super(UtilWithConext.staticContext());
		_number = number;
		// The side length is SIZE scaled by ratio, so ratio 1.5 gives a 150 by 150 button.
		this.setLayoutParams(new ViewGroup.LayoutParams((int)(SIZE * ratio),(int)(SIZE * ratio)));
		this.setOnClickListener(this);
	}
	
	/**
	 * [LIFE] 破棄
	 */
	public void destroy()
	{
		this.setImageDrawable(null);
		this.setOnClickListener(null);
	}

	/**
	 * [EVENT] ボタンを押した この中を書き替えれば任意の関数を実行できる。
	 */
	@Override
	public void onClick(View v)
	{
		// _canPress becomes true only after an image loads, so taps before that, or after a failed
		// load, do nothing.
		if (_canPress)
		{
			try
			{
				Uri uri = Uri.parse(GOTO+_number+".html");
				Intent i = new Intent(Intent.ACTION_VIEW, uri);
				// Failures such as no app able to handle the view intent are caught and printed.
				this.getContext().startActivity(i);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * [ACT] スレッドの開始
	 */
	public void start()
	{
		//画像取得スレッド開始
		Thread t = new Thread(new LoadAsync(PATH+_number+".png"),"ViewIconAdButton");
		// Each call starts a new loader thread; nothing stops a second download.
		t.start();
	}
	
	/** [ad] 画像非同期ロード処理 */
	class LoadAsync implements Runnable
	{
		/** url */
		private String _url = "";
		/** 構築 */
		public LoadAsync(String url){_url = url;}
		/** スレッド実行 */
		@Override
		public void run() 
		{
			Drawable drawable = null;
			InputStream is = null;
			try 
			{
				URL url = new URL(_url);
				URLConnection conn = url.openConnection();
				conn.setReadTimeout(30000);
				// Connect and read each wait up to 30 seconds before an IOException ends the load.
				conn.setConnectTimeout(30000);
				conn.connect();
				is = conn.getInputStream();
				// Yields null when the data cannot be decoded, in which case no image is set.
				drawable = Drawable.createFromStream(is, "");
				is.close();
			} 
			catch (MalformedURLException e) 
			{
				drawable = null;
			} 
			catch (IOException e) 
			{
				drawable = null;
			}
			try 
			{
				// A failure while closing discards the drawable, so the button stays unpressable.
				if(is != null)is.close();
			} 
			catch (IOException e) 
			{
				drawable = null;
			}
			if (drawable != null)
			{
				final Drawable image = drawable;
				// The image is set and _canPress is raised on the main looper, because views must
				// be changed on the UI thread.
				new Handler(getContext().getMainLooper()).post(
				new Runnable() 
				{
					@Override
					public void run()
					{
						if(ViewIconAdButton.this != null)
						{
							ViewIconAdButton.this.setImageDrawable(image);
							_canPress = true;
						}
					}
				});
			}
		}
	}
}
