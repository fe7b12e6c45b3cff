/*
 * Home screen. It loads four banner ads and wires three image buttons and five section tiles to
 * other screens. A "learn more" tile builds a right-side sliding menu the first time it is tapped.
 * Section tiles first store a number in indexSelected and then call callActivity, which picks the
 * target screen and request code from that field. Sliding-menu entries are told apart by their
 * MenuObj ID: some open a store page through openApp, and others open speaking, vocabulary or
 * relax screens. The bgDim overlay follows whether the menu is open.
 */
package com.garleren.speakenglish.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.garleren.speakenglish.R;
import com.garleren.speakenglish.models.MenuAdapter;
import com.garleren.speakenglish.models.MenuObj;

import java.util.ArrayList;

public class MainActivity extends BaseActivity{
	
	/**
	 * Set by each tile's click handler just before callActivity: 0 more apps, 1 speaking, 2
	 * listening, 3 grammar, 4 vocabulary, 5 pronunciation.
	 */
	private int indexSelected = 0;
	private RelativeLayout btnSpeaking = null, btnListening = null, btnPronunciation = null, btnGrammar = null, btnVocabulary = null, btnLearnMore = null;
	/**
	 * Stays null until the first learn-more tap runs initMenu.
	 */
	private SlidingMenu menu = null;
	/**
	 * Overlay shown while the sliding menu is open and hidden when it closes.
	 */
	private View bgDim = null;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        
        //google library for phone -------------------------------
        AdView mAdView1 = (AdView)findViewById(R.id.main_adView1);
    	AdRequest adRequestBanner1 = new AdRequest.Builder().build();
    	mAdView1.loadAd(adRequestBanner1);
    	
    	AdView mAdView2 = (AdView)findViewById(R.id.main_adView2);
    	AdRequest adRequestBanner2 = new AdRequest.Builder().build();
    	mAdView2.loadAd(adRequestBanner2);
		
    	AdView mAdView3 = (AdView)findViewById(R.id.main_adView3);
    	AdRequest adRequestBanner3 = new AdRequest.Builder().build();
    	mAdView3.loadAd(adRequestBanner3);   	
    	
		AdView mAdView = (AdView)findViewById(R.id.main_adView);
    	AdRequest adRequest = new AdRequest.Builder().build();
    	mAdView.loadAd(adRequest);
    	//end google library for phone -------------------------------
		
		ImageButton btnMoreApp = (ImageButton) findViewById(R.id.btnMoreApp);
		btnMoreApp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// callActivity chooses its target from indexSelected, so the field must be set
				// before the call.
				indexSelected = 0;
				callActivity("", 0);					
			}
		});
		
		ImageButton btnRules = (ImageButton) findViewById(R.id.btnRule);
		btnRules.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {					
				// Rules and Help open straight away with startActivity, expect no result and leave
				// indexSelected unchanged.
				intent = new Intent(MainActivity.this, RulesActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_show_left, R.anim.slide_hide_left);					
			}
		});
		
		ImageButton btnHelp = (ImageButton) findViewById(R.id.btnHelp);
		btnHelp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				intent = new Intent(MainActivity.this, HelpActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_show_left, R.anim.slide_hide_left);					
			}
		});
				
		btnSpeaking = (RelativeLayout) findViewById(R.id.btnSpeaking);
		btnSpeaking.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				indexSelected = 1;
				callActivity("", 1);		
			}
		});
		
		btnListening = (RelativeLayout) findViewById(R.id.btnListening);
		btnListening.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				indexSelected = 2;
				callActivity("", 2);					
			}
		});
		
		btnGrammar = (RelativeLayout) findViewById(R.id.btnGrammar);
		btnGrammar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				indexSelected = 3;
				callActivity("", 3);					
			}
		});
		
		btnVocabulary = (RelativeLayout) findViewById(R.id.btnVocabulary);
		btnVocabulary.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				indexSelected = 4;
				callActivity("", 4);					
			}
		});
		
		btnPronunciation = (RelativeLayout) findViewById(R.id.btnPronunciation);
		btnPronunciation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				indexSelected = 5;
				callActivity("", 5);					
			}
		});
		
		//init menu event
		bgDim = findViewById(R.id.bg_dim);
		btnLearnMore = (RelativeLayout) findViewById(R.id.btnLearnMore);
		btnLearnMore.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {
				// Builds the menu lazily, so the first tap both builds it and opens it.
				if(menu==null){
					initMenu();
				}
				// Sets right-side mode again on every tap before toggling, although initMenu
				// already sets it.
				menu.setMode(SlidingMenu.RIGHT);
				menu.toggle();
				
				// Sets the overlay from the menu's state after the toggle; the open and close
				// listeners in initMenu also set it.
				if(menu.isMenuShowing()){
					bgDim.setVisibility(View.VISIBLE);
				}else{
					bgDim.setVisibility(View.GONE);
				}
			}
		});
		
	}
	
	//call activity------------------------------------------
	private void callActivity(String topic_name, int topic_id){
		if (indexSelected == 0) {//more apps
			intent = new Intent(this, MoreAppActivity.class);
			startActivityForResult(intent, 0);
			overridePendingTransition(R.anim.slide_up, R.anim.slide_down);
			
		}else if (indexSelected == 1) {				
			intent = new Intent(this, SpeakingHomeActivity.class);
			startActivityForResult(intent, 1);
			overridePendingTransition(R.anim.slide_show_left, R.anim.slide_hide_left);
			
		} else if (indexSelected == 2) {
			intent = new Intent(this, ListeningHomeActivity.class);
			startActivityForResult(intent, 2);
			overridePendingTransition(R.anim.slide_show_left, R.anim.slide_hide_left);
			
		} else if (indexSelected == 3) {
			intent = new Intent(this, GrammarActivity.class);
			startActivityForResult(intent, 3);
			overridePendingTransition(R.anim.slide_show_left, R.anim.slide_hide_left);
			
		}else if (indexSelected == 4) {				
			intent = new Intent(this, VocabularyActivity.class);
			startActivityForResult(intent, 4);
			overridePendingTransition(R.anim.slide_show_left, R.anim.slide_hide_left);
			
		} else if (indexSelected == 5) {
			intent = new Intent(this, PronunciationActivity.class);
			startActivityForResult(intent, 5);
			overridePendingTransition(R.anim.slide_show_left, R.anim.slide_hide_left);			
		}
	}
	
	//init menu ----------------------------------
	private void initMenu(){
		menu = new SlidingMenu(this);
		menu.setMode(SlidingMenu.RIGHT);
		menu.setBehindOffset((int)getResources().getDimension(R.dimen.menu_offset));
		
		menu.setFadeDegree(0.5f);
		menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		menu.setOnOpenListener(new SlidingMenu.OnOpenListener() {
			
			@Override
			public void onOpen() {
				bgDim.setVisibility(View.VISIBLE);					
			}
		});
		
		menu.setOnCloseListener(new SlidingMenu.OnCloseListener() {
			
			@Override
			public void onClose() {
				bgDim.setVisibility(View.GONE);					
			}
		});
		menu.setMenu(R.layout.menu_slide);
		
		// The ad and list views come from the menu_slide layout, so they are looked up through the
		// menu's root view after setMenu.
		View v = menu.getRootView();
		AdView mAdView = (AdView)v.findViewById(R.id.menu_adView);
    	AdRequest adRequest = new AdRequest.Builder().build();
    	mAdView.loadAd(adRequest);
    	// Makes the menu banner visible only once an ad has loaded, as the list banner does on the
    	// listening screen.
    	mAdView.setAdListener(new AdListener() {
    		 @Override
    		 public void onAdLoaded() {
    			 mAdView.setVisibility(View.VISIBLE);
    			 super.onAdLoaded();
    		 }
    	});
    	
		
		// Entries show in the order they are added; the ID, not the position, picks the action in
		// click_item.
		ArrayList<MenuObj> items = new ArrayList<MenuObj>();
		MenuObj item = new MenuObj(1, "The English We Speak - for BBC");
		items.add(item);
		item = new MenuObj(2, "6 Minute English - for BBC");
		items.add(item);
		item = new MenuObj(3, "English Everyday");
		items.add(item);	
		
		item = new MenuObj(4, "Idiom and Phrases");
		items.add(item);		
		
		item = new MenuObj(100, "Top 1500 Nouns");
		items.add(item);		
		
		item = new MenuObj(101, "Top 1000 Verbs");
		items.add(item);
		
		item = new MenuObj(102, "Top 500 Adjectives");
		items.add(item);
		
		item = new MenuObj(103, "Top 250 Adverbs");
		items.add(item);
		
		item = new MenuObj(104, "Top 60 Pronouns");
		items.add(item);
		
		item = new MenuObj(105, "Top 50 Prepositions");
		items.add(item);

		item = new MenuObj(1000, "Relax 5 Minute");
		items.add(item);

		ListView listMenu = (ListView)v.findViewById(R.id.menu_list);
		final MenuAdapter adapter = new MenuAdapter(this,R.layout.item_menu,items, new MenuAdapter.MenuListener() {
			
			@Override
			public void click_item(MenuObj obj, int index) {
				switch(obj.ID){				
				case 1://the english we speak
					openApp("https://play.google.com/store/apps/details?id=com.example.appone");
					break;				
					
				case 2://6min
					openApp("https://play.google.com/store/apps/details?id=com.example.apptwo");
					break;
					
					
				case 3://every day
					openApp("https://play.google.com/store/apps/details?id=com.example.appthree");
					break;
					
				case 4:
					// numOpen and startAppAds come from outside this class; the ad shows when
					// numOpen is a multiple of 3 (0, 3, 6), and 4 would skip it.
					if(numOpen % 3 == 0){
						startAppAds.showAd();			 	    	
			     	}
					// The idioms entry reuses SpeakingActivity with topic_id 6 and request code 5.
					intent = new Intent(MainActivity.this, SpeakingActivity.class);
					intent.putExtra("topic_id", 6);
					intent.putExtra("topic_name", "Idioms & Phrases");
					startActivityForResult(intent, 5);
					overridePendingTransition(R.anim.slide_show_left, R.anim.slide_hide_left);
					break;	
					
				case 102:
					if(numOpen % 3 == 0){
						startAppAds.showAd();			 	    	
			     	}
					// For IDs 100–105 the vkey extra is the ID minus 100; for example, 102 gives
					// vkey 2, adjectives. The cases are written out of order, which does not
					// change how the switch behaves.
					intent = new Intent(MainActivity.this, VocabularyDetailActivity.class);
					intent.putExtra("vkey", 2);//adj
					startActivityForResult(intent, 1);
					overridePendingTransition(R.anim.slide_show_left, R.anim.slide_hide_left);
					break;
					
				case 101:
					if(numOpen % 3 == 0){
						startAppAds.showAd();			 	    	
			     	}
					intent = new Intent(MainActivity.this, VocabularyDetailActivity.class);
					intent.putExtra("vkey", 1);//verb
					startActivityForResult(intent, 1);
					overridePendingTransition(R.anim.slide_show_left, R.anim.slide_hide_left);
					break;
					
				case 100:
					if(numOpen % 3 == 0){
						startAppAds.showAd();			 	    	
			     	}
					intent = new Intent(MainActivity.this, VocabularyDetailActivity.class);
					intent.putExtra("vkey", 0);//noun
					startActivityForResult(intent, 1);
					overridePendingTransition(R.anim.slide_show_left, R.anim.slide_hide_left);
					break;
					
				case 103:
					if(numOpen % 3 == 0){
						startAppAds.showAd();			 	    	
			     	}
					intent = new Intent(MainActivity.this, VocabularyDetailActivity.class);
					intent.putExtra("vkey", 3);//adverb
					startActivityForResult(intent, 1);
					overridePendingTransition(R.anim.slide_show_left, R.anim.slide_hide_left);
					break;
					
				case 104:
					if(numOpen % 3 == 0){
						startAppAds.showAd();			 	    	
			     	}
					intent = new Intent(MainActivity.this, VocabularyDetailActivity.class);
					intent.putExtra("vkey", 4);//pronoun
					startActivityForResult(intent, 1);
					overridePendingTransition(R.anim.slide_show_left, R.anim.slide_hide_left);
					break;
					
				case 105:
					if(numOpen % 3 == 0){
						startAppAds.showAd();			 	    	
			     	}
					intent = new Intent(MainActivity.this, VocabularyDetailActivity.class);
					intent.putExtra("vkey", 5);//prep
					startActivityForResult(intent, 1);
					overridePendingTransition(R.anim.slide_show_left, R.anim.slide_hide_left);
					break;
					
				case 1000:
					// The relax entry opens StartAppActivity with vkey 6 and skips the numOpen ad
					// check.
					intent = new Intent(MainActivity.this, StartAppActivity.class);
					intent.putExtra("vkey", 6);//relax
					startActivityForResult(intent, 1);
					overridePendingTransition(R.anim.slide_show_left, R.anim.slide_hide_left);
					break;
				
					
				}
				
				
				// Runs after every entry, including store links and IDs with no case; since the
				// menu is open when an entry is tapped, this closes it, and the close listener
				// hides bgDim.
				menu.toggle();
			}
		});
		listMenu.setAdapter(adapter);
	}

	@Override
	public void onBackPressed() {
		// Sends the whole task to the background instead of finishing, so Back never closes the
		// home screen; super is not called.
		moveTaskToBack(true);
	}

	
	
}
