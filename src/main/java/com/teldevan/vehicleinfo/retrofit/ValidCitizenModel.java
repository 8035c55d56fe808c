/*
 * Calls OurServerRepository.validCitizen once, at construction, with dataEnc, timeStam, headToken
 * and the Application, and holds the returned LiveData. Observers read it through
 * getVariantListObservable. The nested Factory keeps those arguments for ViewModelProvider, which
 * reuses the model for its owner across configuration changes instead of calling again.
 */
package com.teldevan.vehicleinfo.retrofit;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.teldevan.vehicleinfo.OurServerRepository;

public class ValidCitizenModel extends AndroidViewModel {

    private final LiveData<String> searchDataObservable;
    private final String dataEnc;
    private final String timeStam;
    private final String headToken;

    public ValidCitizenModel(@NonNull Application application, String dataEnc, String timeStam, String headToken) {
        super(application);

        this.dataEnc=dataEnc;
        this.timeStam=timeStam;
        this.headToken=headToken;

        // Runs once per model instance. Even a request that failed is not retried for the same
        // owner, because the cached model and its LiveData are reused.
        searchDataObservable = OurServerRepository.getInstance().validCitizen(dataEnc,timeStam,headToken,this.getApplication());

    }
    public LiveData<String> getVariantListObservable() {
        return searchDataObservable;
    }

    public String getName() {
        return "testing";
    }

    /**
     * The values in this Factory matter only when no ValidCitizenModel is cached for the owner.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        @NonNull
        private final Application application;
        private final String dataEnc;
        private final String timeStam;
        private final String headToken;

        public Factory(@NonNull Application application, String dataenc, String timestam, String headToken) {
            this.application = application;
            this.dataEnc=dataenc;
            this.timeStam=timestam;
            this.headToken=headToken;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // Builds ValidCitizenModel for whatever modelClass is passed, so the factory must only
            // be used for that class.
            return (T) new ValidCitizenModel(application,dataEnc,timeStam,headToken);
        }
    }
}
