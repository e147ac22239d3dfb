/*
 * Retrofit interface posting an email verification to verify. The model is sent as a JSON body,
 * the authorization value as the x-vmob-authorization header, and the code as a query parameter.
 * The response body stays raw.
 */
package com.ixtafen.mcdonalds.network.service;

import com.ixtafen.mcdonalds.network.model.VerificationEmailModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface VerificationService {

    @Headers({
            "Content-Type: application/json"
    })
    @POST("verify")
    Call<ResponseBody> postVerifyEmail(@Header("x-vmob-authorization") String authorization,
                                       @Body VerificationEmailModel verificationEmailModel, @Query("code") String code);

}
