/*
 * Holds one LiveData of strings that is requested from OurServerRepository's getlogData when the
 * model is constructed, using an id, timestamp, token and the Application. The Factory carries
 * those three strings so a ViewModelProvider can build the model with arguments. A model the
 * provider already holds is returned again, so the request is not repeated for it.
 */
package com.teldevan.vehicleinfo;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class SearchModel extends AndroidViewModel
{
    private final LiveData<String> mSearchDataObservable;
    private final String dataEnc;
    private final String headToken;
    private final String timeStamp;

    public SearchModel(@NonNull Application application,  String id, String timestamp, String token) {
        super(application);
        dataEnc=id;
        timeStamp=timestamp;
        headToken=token;
        // The request is made here, once per SearchModel instance; getVariantListObservable hands
        // out this same LiveData every time.
        mSearchDataObservable=OurServerRepository.getInstance().getlogData(id,timestamp,token, getApplication());
    }


    public LiveData<String> getVariantListObservable() {
        return mSearchDataObservable;
    }

    public String getName() {
        return "testing";
    }



    /**
     * The provider's default no-argument creation cannot pass these strings, so this factory
     * supplies them.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        @NonNull
        private final Application mApplication;
        private final String dataEnc;
        private final String headToken;
        private final String timeStamp;

        public Factory(@NonNull Application application, String id, String timestamp, String token) {
            mApplication = application;
            dataEnc = id;
            timeStamp=timestamp;
            headToken=token;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            //noinspection unchecked
            return (T) new SearchModel(mApplication, dataEnc, timeStamp, headToken);
        }
    }
}
