/*
 * Serves as the first screen: when the database already holds a code it starts Main and closes
 * itself. Otherwise it shows intro pages in the pager, where each tap moves to the next of three
 * pages and wraps back to the first, and a button opens Register.
 */
package es.obvelia.satis;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class ScreenSlideActivity extends Activity {

     int page = 0;

     @Override
     protected void onCreate(Bundle savedInstanceState) {
              super.onCreate(savedInstanceState);

              DataBaseConnector dbc = new DataBaseConnector(this);
              if(!dbc.getCode().isEmpty()){
            	  startActivity(new Intent(this, Main.class));
            	  finish();
            	  // Without this return the layout and listeners would still be set up on an
            	  // activity that is already finishing.
            	  return;
              }

              setContentView(R.layout.activity_screen_slide);
              showPage(0);

              findViewById(R.id.pager).setOnClickListener(new View.OnClickListener() {
            	  @Override
            	  public void onClick(View v) {
            		  // From page 2 this gives (2 + 1) % 3 = 0, so the pages run 0, 1, 2, 0.
            		  showPage((page + 1) % 3);
            	  }
              });
              findViewById(R.id.buttonRegister).setOnClickListener(new View.OnClickListener() {
            	  @Override
            	  public void onClick(View v) {
            		  startActivity(new Intent(ScreenSlideActivity.this, Register.class));
            	  }
              });
      }

     public void showPage(int pageNumber){
    	 page = pageNumber;
    	 getFragmentManager().beginTransaction().replace(R.id.pager, ScreenSlidePageFragment.create(pageNumber)).commit();
     }
}
