package world.cup.foot6;

import android.os.AsyncTask;

/**
 * Runs a refresh from the server off the main thread, then what shows its result on the main
 * thread.
 */
class RefreshTask extends AsyncTask<Void, Void, Void> {
    Runnable mRefresh;
    Runnable mShow;

    public RefreshTask(Runnable refresh, Runnable show) {
        mRefresh = refresh;
        mShow = show;
    }

    @Override
    protected Void doInBackground(Void... params) {
        mRefresh.run();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        mShow.run();
    }
}
