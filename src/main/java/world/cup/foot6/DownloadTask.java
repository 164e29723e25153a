/*
 * Refreshes one match off the main thread by calling MainActivity.update_match with the stage and
 * number given at construction, and also calls update_online when the flag is true.
 */
package world.cup.foot6;

import android.content.Context;
import android.os.AsyncTask;

class DownloadTask extends AsyncTask<String, Void, String> {
    Context mContext;
    String mStage;
    String mNum;
    Boolean mFl;

    public DownloadTask(Context context, String stage, String num, Boolean fl) {
        mContext = context;
        mStage = stage;
        mNum = num;
        mFl = fl;
    }

    @Override
    protected String doInBackground(String... urls) {
        // The urls passed to execute are not read.
        MainActivity.update_match(mContext, mStage, mNum);

        if(mFl) {
            MainActivity.update_online(mContext);
        }

        return null;

    }

    @Override
    protected void onPostExecute(String forecastJsonStr) {


    }

}
