/*
 * Builds the listening-level screen: it loads four banner ads, sets the title and back button, and
 * fills a list with three level entries whose IDs (55, 56, 57) drive everything after.
 * ListenAdapter reports two kinds of tap through its listener. A tip tap toggles one shared
 * PopupWindow holding that level's description, anchored under the tapped view. A select tap opens
 * ListeningActivity with the entry's ID and name.
 */
package com.garleren.speakenglish.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.garleren.speakenglish.R;
import com.garleren.speakenglish.models.ListenAdapter;
import com.garleren.speakenglish.models.MenuObj;

import java.util.ArrayList;

public class ListeningHomeActivity extends BaseActivity {
	
	TextView lbltitle = null;
	/**
	 * Created on the first tip tap and reused after that; whether it is showing decides if the
	 * next tip tap closes it or shows new text.
	 */
	private PopupWindow popup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listening_home);
		
		//google library for phone -------------------------------
		AdView mAdView4 = (AdView)findViewById(R.id.main_adView4);
    	AdRequest adRequestBanner4 = new AdRequest.Builder().build();
    	mAdView4.loadAd(adRequestBanner4);
    	
    	AdView mAdView5 = (AdView)findViewById(R.id.main_adView5);
    	AdRequest adRequestBanner5 = new AdRequest.Builder().build();
    	mAdView5.loadAd(adRequestBanner5);
		
    	AdView mAdView6 = (AdView)findViewById(R.id.main_adView6);
    	AdRequest adRequestBanner6 = new AdRequest.Builder().build();
    	mAdView6.loadAd(adRequestBanner6);
    	
		AdView mAdView = (AdView)findViewById(R.id.list_adView);
    	AdRequest adRequest = new AdRequest.Builder().build();
    	mAdView.loadAd(adRequest);
    	// Only this banner gets a listener, and it is made visible once an ad has loaded; the
    	// other three keep whatever visibility the layout gives them.
    	mAdView.setAdListener(new AdListener() {
    		 @Override
    		 public void onAdLoaded() {
    			 mAdView.setVisibility(View.VISIBLE);
    			 super.onAdLoaded();
    		 }
    	});
    	//end google library for phone -------------------------------
    	
    	lbltitle = (TextView) findViewById(R.id.list_title);
		lbltitle.setText("English Listening");
    	
    	ImageButton btnBack = (ImageButton) findViewById(R.id.list_btn_back);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				// Slides the screen out to the right, the reverse of the slide-left used when
				// callActivity opens the next screen.
				overridePendingTransition(R.anim.slide_show_right,
				R.anim.slide_hide_right);
			}
		});
    		
				
	    //get object---------------------------------------------
		ArrayList<MenuObj> arrItems = new ArrayList<MenuObj>();
		// Runs for i = 1, 2, 3, and each case fixes a name and an ID; for example, i = 2 gives ID
		// 56, "Intermediate Lessons". These IDs are what click_tip switches on and what
		// callActivity sends as topic_id, so the two must stay in step.
		for (int i = 1; i < 4; i++) {
			String name = "";
			int ID = 0;
			switch (i) {
			case 1:
				name = "Basic Lessons";
				ID = 55;					
				break;
			case 2:
				name = "Intermediate Lessons";
				ID = 56;					
				break;
			case 3:
				name = "Advanced Lessons";
				ID = 57;					
				break;					
			}
			MenuObj item = new MenuObj(ID, name);
			
			arrItems.add(item);
		}//end list
		
		final ListenAdapter adapter = new ListenAdapter(getApplicationContext(),R.layout.item_listening, arrItems, new ListenAdapter.ListenListener() {
			
			@Override
			public void click_tip(MenuObj obj, int index,View v) {
				// A tip tap while the popup is showing only closes it; it does not switch to the
				// tapped row's text.
				if(popup!=null && popup.isShowing()){
					popup.dismiss();
				}else{
					String content="";
					// An ID outside 55–57 leaves content empty, so the popup still opens but with
					// no text.
					switch(obj.ID){		
						case 55:
							content="Basic Listening Lessons have straight forward questions and answers. If you listen, you should be able to clearly hear the answer from the audio file. Feel free to listen to the audio file multiple times.\nIf you are still uncertain about the dialog, you can click on \"Show " +
									"Conversation Dialog\" to see the text. I recommend to not view the Conversation Dialog until you really try to listen without reading."; 			
							break;
						case 56:
							content="Intermediate Listening Lessons have straight forward questions and answers but with longer dialogs. If you listen, you should be able to clearly hear the answer from the audio file.\nIf you are still uncertain about the dialog, you can click on \"Show Conversation Dialog\" to see the text. I recommend to not view the Conversation Dialog until you really try to listen without reading."; 
													 			
							break;
						case 57:
							content="Advanced Listening Lessons have questions that are more difficult. You will need to understand the words and context of the dialog in order to correctly answer these questions.\nIf you are still uncertain about the dialog, you can click on \"Show Conversation Dialog\" to see the text. I recommend to not view the Conversation Dialog until you really try to listen without reading."; 
														 			
							break;		
					}
					
					showTip(v,content);
				}
			}
			
			@Override
			public void click_select(MenuObj obj, int index) {
				callActivity(obj);
			}
			
		});
		
		//set List -----------------------------------------------------------
		ListView listview = (ListView)findViewById(R.id.listView);
		listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		
	}
	
	/**
	 * The PopupWindow object is reused, but every call inflates a fresh popup layout and sets
	 * size, touch handling and background again before anchoring it under anchorView.
	 */
	private void showTip(View anchorView,String content) {
		
		if(popup==null){
			this.popup = new PopupWindow(this);
		}

	    View layout = getLayoutInflater().inflate(R.layout.popup, null);	        
	    popup.setContentView(layout);
	    
	    TextView txtcontent = (TextView) layout.findViewById(R.id.pop_contnet);
	    txtcontent.setText(content);
	    
	    popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
	    popup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);

	    // Outside-touchable and focusable, together with the background drawable set below, let a
	    // tap outside the popup close it.
	    popup.setOutsideTouchable(true);
	    popup.setFocusable(true);

	    Drawable d = getResources().getDrawable(R.drawable.bg_pop);
	    popup.setBackgroundDrawable(d);

	    popup.showAsDropDown(anchorView);
	}
	
	
	//call activity------------------------------------------
	private void callActivity(MenuObj obj){		
		// Uses the intent field, which is not declared in this class. The entry's ID and name go
		// as the topic_id and topic_name extras, with request code 0.
		intent = new Intent(this, ListeningActivity.class);
		intent.putExtra("topic_id", obj.ID);
		intent.putExtra("topic_name", obj.name);
		startActivityForResult(intent, 0);
		overridePendingTransition(R.anim.slide_show_left, R.anim.slide_hide_left);
	}

}
