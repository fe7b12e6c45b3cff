package com.garleren.speakenglish.server.asyntasks;

/**
 * Callbacks of AsyncTaskEntry, all on the main thread.
 */
public interface AsyncTaskEntryDelegate {
    void onStart(int idRequest);

    void onSuccess(int idRequest, String result);

    void onFailure(int idRequest, String contentErr);
}
