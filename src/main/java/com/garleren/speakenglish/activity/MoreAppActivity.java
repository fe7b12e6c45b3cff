/*
 * Shows a list of apps fetched from a server, with a banner ad and a back button. onCreate wires
 * up the views and starts one GET request. The request's delegate shows a progress dialog. On
 * success, parserData turns the JSON into AppObj rows, loads each icon from a local file or starts
 * a download, and then builds the adapter. Each finished download sets the icon on the matching
 * AppObj, re-binds that row and caches the image under the same file name. arrApps is the list
 * that the parsing path and the download callbacks both work on.
 */
package com.garleren.speakenglish.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.garleren.speakenglish.R;
import com.garleren.speakenglish.models.AppObj;
import com.garleren.speakenglish.models.MoreAppAdapter;
import com.garleren.speakenglish.server.ParserJsonData;
import com.garleren.speakenglish.server.asyntasks.AsyncTaskBitmap;
import com.garleren.speakenglish.server.asyntasks.AsyncTaskBitmapDelegate;
import com.garleren.speakenglish.server.asyntasks.AsyncTaskEntry;
import com.garleren.speakenglish.server.asyntasks.AsyncTaskEntryDelegate;
import com.garleren.speakenglish.utils.ProcessBitmap;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class MoreAppActivity extends BaseActivity {
    ListView listview = null;
    /**
     * Filled by parserData. The download callback searches it by appID to find which row an icon
     * belongs to.
     */
    List<AppObj> arrApps = null;
    MoreAppAdapter adapter = null;
    Dialog dialogProgress = null;

    AsyncTaskEntry asynEntryTask = null;
    AsyncTaskBitmap asynBitmapTask = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moreapp);
        listview = (ListView) findViewById(R.id.more_listView);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter holds a copy of arrApps in the same order, so position maps straight
                // to the tapped app.
                AppObj obj = adapter.getItem(position);
                openApp(obj.appLink);

            }
        });

        final AdView mAdView = (AdView) findViewById(R.id.more_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The banner is made visible only once an ad has loaded.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });

        ImageButton btnBack = (ImageButton) findViewById(R.id.more_btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Called right after finish so this screen leaves with the slide_up/slide_down
                // animation.
                overridePendingTransition(R.anim.slide_up, R.anim.slide_down);

            }
        });

        // Request id 0 is the only id that parserData acts on.
        connectServer(0);
    }

    @Override
    protected void onDestroy() {
        // A request still loading is cancelled, so no callback reaches this destroyed screen.
        if (asynEntryTask != null)
            asynEntryTask.cancel(true);
        super.onDestroy();
    }

    private void connectServer(final int idReq) {
        dialogProgress = msgUtil.initCustomDialogProgress(this, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (asynEntryTask != null)
                    asynEntryTask.cancel(true);
            }
        });
        // With this set, Back or an outside tap can't cancel the dialog, so the cancel listener
        // runs only on an explicit cancel() call.
        dialogProgress.setCancelable(false);

        AsyncTaskEntryDelegate entryDelegate = new AsyncTaskEntryDelegate() {
            @Override
            public void onStart(int idRequest) {
                dialogProgress.show();
            }

            @Override
            public void onSuccess(int idRequest, String result) {
                Log.d("RESULT", result);
                // Parsing happens before dismiss, so the list is built while the progress dialog
                // is still showing.
                parserData(idRequest, result);
                dialogProgress.dismiss();
            }

            @Override
            public void onFailure(int idRequest, String contentErr) {
                dialogProgress.dismiss();
                msgUtil.showToast(MoreAppActivity.this, contentErr);
            }
        };
        asynEntryTask = new AsyncTaskEntry(entryDelegate);
        // The request URL comes from urlUtil, given the platform name.
        String url = urlUtil.loadapp("ANDROID");

        asynEntryTask.executeGet(idReq, url, "");
    }

    private void parserData(int idREQ, String result) {
        try {
            ParserJsonData parserJson = new ParserJsonData();
            switch (idREQ) {
                case 0: {
                    List<AppObj> arr = parserJson.parserApp(this, result);
                    // A null or empty parse result returns early and leaves arrApps and the list
                    // as they were.
                    if (arr == null || arr.size() <= 0)
                        return;

                    // A fresh list replaces any earlier one. The adapter later copies it, but both
                    // lists hold the same AppObj instances, so icons set on these objects later
                    // show up in the adapter's rows.
                    arrApps = new ArrayList<AppObj>();
                    ProcessBitmap processBitmap = new ProcessBitmap();

                    for (int i = 0; i < arr.size(); i++) {
                        AppObj obj = arr.get(i);
                        arrApps.add(obj);
                        // appID appears twice in the name, so appID 12 gives appthumb12_12.png.
                        // The download is given this same name, and that name reaches the callback
                        // that saves the file.
                        String fileName = "appthumb" + obj.appID + "_" + obj.appID + ".png";
                        // Use the cached icon if present, otherwise download it
                        File filePath = processBitmap.checkImageOnLocal(this, fileName);
                        if (filePath != null) {
                            obj.appIcon = BitmapFactory.decodeFile(filePath.getPath());
                        } else {
                            // The appID passed here returns as ID in
                            // downloadBitmapDelegate.onSuccess, which matches the bitmap to its
                            // app. Index 0 is passed for every download.
                            connectGetImage(obj.appID, fileName, 0, obj.appLinkIcon);
                        }

                    }
                    // Runs once, after every icon has either been decoded or requested, so rows
                    // still waiting on a download first appear without an icon.
                    reloadListview();
                }
                break;
                default:
                    break;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public void reloadListview() {
        // A new adapter is built over a copy of arrApps each time the list reloads.
        adapter = new MoreAppAdapter(this, R.layout.item_app, new ArrayList<>(arrApps));
        listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * One delegate serves every icon download. Results are matched to apps only by their ID.
     */
    AsyncTaskBitmapDelegate downloadBitmapDelegate = new AsyncTaskBitmapDelegate() {
        @Override
        public void onStart(int idRequest, int indexBitmap) {
        }

        @Override
        public void onSuccess(int ID, int indexBitmap, Bitmap bm, String name) {
            try {
                int pos = 0;
                // Linear scan by appID, where pos counts rows; the third app gives pos 2. Only the
                // first app with a matching ID receives the bitmap.
                for (AppObj obj : arrApps) {
                    if (obj.appID == ID) {
                        obj.appIcon = bm;
                        updateOnlyCell(pos);
                        break;
                    }

                    pos++;
                }
                ProcessBitmap processBitmap = new ProcessBitmap();
                // The save happens after the row update and whether or not an app matched. Any
                // exception here is caught and only logged.
                processBitmap.saveImage(MoreAppActivity.this, name, bm);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(int idRequest, int indexBitmap, String contentErr) {
        }

    };

    private void connectGetImage(final int ID, String name, final int indexBitmap, final String url) {
        // Each call replaces asynBitmapTask, so the field only points to the most recent download.
        asynBitmapTask = new AsyncTaskBitmap(downloadBitmapDelegate);
        asynBitmapTask.excuteBitmap(ID, indexBitmap, url, "", name);
    }

    // Re-binds a single row so its newly loaded icon is shown
    private void updateOnlyCell(int index) {
        // getChildAt counts only the visible children, so the adapter index is shifted by the
        // first visible position. Index 7 with row 5 at the top gives child 2.
        int visiblePosition = listview.getFirstVisiblePosition();
        View view = listview.getChildAt(index - visiblePosition);
        listview.getAdapter().getView(index, view, listview);
    }
}
