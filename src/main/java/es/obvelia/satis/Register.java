/*
 * Shows the bundled registration page in a WebView and takes a device code from the portal. When a
 * page whose address contains configurardispositivo starts loading, the fifth slash-separated part
 * of that address is saved as a new Code. If such an address then fails to load, the same part is
 * saved again, the configuration page is shown and Main is started. Other load errors show the
 * error page and the refresh button, which reloads the registration page when a network is
 * connected.
 */
package es.obvelia.satis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import java.util.Locale;

public class Register extends Activity {
	 
	 
     Button refresh;
     WebView myWebView;
     Context mContext;
     
     @Override
     protected void onCreate(Bundle savedInstanceState) {
              super.onCreate(savedInstanceState);
              setContentView(R.layout.main);
              // Kept so the error handler can start Main with this activity as the context.
              mContext = this;
              
              setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) ;
              
              myWebView = findViewById(R.id.browser);
              myWebView.setWebViewClient(new myWebViewClient());
              myWebView.getSettings().setJavaScriptEnabled(true);
              myWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
              myWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

              if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            	  myWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
              
              
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            	  myWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

             
              // Replaces the client set above, which still saves in onPageStarted. Each save here
              // inserts its own row, separate from any row that onPageStarted saved for the same
              // address.
              myWebView.setWebViewClient(new myWebViewClient() {
                  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                	  if(failingUrl.contains("configurardispositivo")){
                		  myWebView.loadUrl("file:///android_asset/configurar.html");
                		  String [] separated = failingUrl.split("/");
                		  Code c = new Code(separated[4]);
                		  c.save();
                		  Intent intent = new Intent(mContext, Main.class);
                		  startActivity(intent);
                	  }else{
                		  myWebView.loadUrl("file:///android_asset/error.html");
                    	  refresh.setVisibility(View.VISIBLE);
                	  }
                  }
              });
              

              refresh = findViewById(R.id.refresh);
              refresh.setOnClickListener(new View.OnClickListener() {
            	  @Override
            	  public void onClick(View v) {
            		  if(isOnline()){
            			  String lang = Locale.getDefault().getLanguage();
            			  // Both branches load the same page, so the language check does not
            			  // change what is shown.
            			  if(lang.equals("es")||lang.equals("ca")||lang.equals("eu")||lang.equals("gl")){
            				  myWebView.loadUrl("file:///android_asset/registro.html");
            			  }else
            				  myWebView.loadUrl("file:///android_asset/registro.html");
            			  // The button hides only after a load has started online; clicks while
            			  // offline leave it visible.
            			  refresh.setVisibility(View.GONE);
            		  }
            	  }
              });
              // Same choice as the refresh button: the registration page when online, otherwise
              // the error page with the refresh button shown.
              if(isOnline()){
            	  String lang = Locale.getDefault().getLanguage();
            	  if(lang.equals("es")||lang.equals("ca")||lang.equals("eu")||lang.equals("gl")){
            		  myWebView.loadUrl("file:///android_asset/registro.html");
            	  }else
            		  myWebView.loadUrl("file:///android_asset/registro.html");
              }else{
            	  showError();
              }
              
              
      }
     
     public void showError (){
    	 myWebView.loadUrl("file:///android_asset/error.html");
   	  	refresh.setVisibility(View.VISIBLE);
     }
     
     /**
      * True only when an active network exists and reports itself connected.
      */
     public boolean isOnline() {
    	    ConnectivityManager cm =
    	        (ConnectivityManager)getBaseContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
    	    if (netInfo != null && netInfo.isConnected()) {
    	        return true;
    	    }
    	    return false;
    	}
	  
      public class myWebViewClient extends WebViewClient
      {
           public boolean shouldOverrideUrlLoading(WebView view, String url)
           {
                view.loadUrl(url);
                return true;        
           }
           
           public void onPageStarted (WebView view, String url, Bitmap favicon){
        	   // Runs for every page start, so each matching address inserts a new row. A Code
        	   // built from a string is always new, so save always inserts.
        	   if(url.contains("configurardispositivo")){
        		   String [] separated = url.split("/");
            		Code c = new Code(separated[4]);
            		c.save();
        	   }
        	  
           }
           
           @Override
           public void onPageFinished(final WebView view, final String url) 
           {
           }
      }
      
      

 
      @Override
      public boolean onCreateOptionsMenu(Menu menu) {
              // Inflate the menu; this adds items to the action bar if it is present.
              getMenuInflater().inflate(R.menu.register, menu);
              return true;
      }
 
      @Override
      public boolean onOptionsItemSelected(MenuItem item) {
              int id = item.getItemId();
              if (id == R.id.action_settings) {
                   return true;
              }
              return super.onOptionsItemSelected(item);
      }
      
      @Override
	  public void onBackPressed() {
		  // Unlike in Main, the back key closes this activity.
		  this.finish();
	  }
      
}
