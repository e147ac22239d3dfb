/*
 * Supplies the networking objects through Dagger: two base URLs, one OkHttpClient shared by both
 * Retrofit instances, a customised Gson, the two service interfaces and a Basic authorization
 * header string. The client is built from the interceptor list, whose single entry is the
 * authorization interceptor, so calls from both services pass through it. The main Retrofit
 * decodes with the Gson that carries the allergen-type adapter. The verification Retrofit uses a
 * default Gson, so that adapter does not apply to verification responses.
 */
package com.ixtafen.mcdonalds.network;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixtafen.mcdonalds.android.helpers.AllergenTypeDeserializer;
import com.ixtafen.mcdonalds.database.beans.product.AllergenType;
import com.ixtafen.mcdonalds.network.interceptor.AuthorizationInterceptor;
import com.ixtafen.mcdonalds.network.qualifier.AppInterceptors;
import com.ixtafen.mcdonalds.network.service.McDonaldsService;
import com.ixtafen.mcdonalds.network.service.VerificationService;

import dagger.Provides;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public final class ApiModule {

  /**
   * Qualifier names that other classes may use to request the same bindings are public; the rest
   * stay private to this module.
   */
  public static final String NAMED_USERNAME = "apiUsername";
  public static final String NAMED_PASSWORD = "apiPassword";
  public static final String NAMED_AUTHORIZATION_HEADER = "authorizationHeader";
  public static final String NAMED_GSON = "gsonConverter";
  private static final String NAMED_URL = "baseUrl";
  private static final String NAMED_API = "baseApi";
  private static final String NAMED_VERIFICATION_URL = "verificationUrl";
  private static final String NAMED_VERIFICATION_RETROFIT = "verificationRetrofit";

  /**
   * The system properties "api.url" and "verification.url" point these addresses elsewhere, e.g.
   * at servers on this machine.
   */
  @Provides @Singleton @Named(NAMED_URL) HttpUrl baseUrl() {
        // HttpUrl.parse returns null for an unparseable property value, and the matching factory's
        // null check then fails at injection time. Retrofit also rejects a base URL that does not
        // end with a slash.
        return HttpUrl.parse(System.getProperty("api.url", "https://v3.app-backend.example/api/"));
  }

  /**
   * Follows the same override and parsing rules as baseUrl, read from verification.url.
   */
  @Provides @Singleton @Named(NAMED_VERIFICATION_URL) HttpUrl verificationUrl() {
        return HttpUrl.parse(System.getProperty("verification.url", "https://verify.backend.example/api/"));
    }

  @Provides @Singleton Retrofit retrofit(@Named(NAMED_URL) HttpUrl baseUrl, @Named(NAMED_API) OkHttpClient okClient, @Named(NAMED_GSON) Gson gsonConverter) {
    return new Retrofit.Builder()
        .client(okClient)
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create(gsonConverter))
        .build();
  }

  @Provides @Singleton McDonaldsService provideApiService(Retrofit retrofit) {
    return retrofit.create(McDonaldsService.class);
  }

    /**
     * Takes the same NAMED_API client as the main Retrofit, so timeouts and interceptors are
     * identical. GsonConverterFactory.create() with no argument uses a plain Gson.
     */
    @Provides @Singleton @Named(NAMED_VERIFICATION_RETROFIT) Retrofit retrofitVerification(@Named(NAMED_VERIFICATION_URL) HttpUrl baseUrl, @Named(NAMED_API) OkHttpClient okClient) {
        return new Retrofit.Builder()
                .client(okClient)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    @Provides @Singleton VerificationService provideVerificationApiService(@Named(NAMED_VERIFICATION_RETROFIT) Retrofit retrofit) {
        return retrofit.create(VerificationService.class);
    }

  /**
   * Restricting protocols to HTTP/1.1 means HTTP/2 is never negotiated. Interceptors are added as
   * application interceptors in list order, so each runs once per call rather than once per
   * network attempt.
   */
  @Provides @Singleton @Named(NAMED_API) OkHttpClient okHttpClient( @AppInterceptors List<Interceptor> interceptors) {
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    builder.connectTimeout(30, TimeUnit.SECONDS);
    builder.readTimeout(30, TimeUnit.SECONDS);
    builder.writeTimeout(30, TimeUnit.SECONDS);
    builder.protocols(Collections.singletonList(Protocol.HTTP_1_1));
    for (Interceptor interceptor : interceptors) {
      builder.addInterceptor(interceptor);
    }
    return builder.build();
  }

    /**
     * Builds a new mutable list on each call of this method, with the authorization interceptor as
     * its only element.
     */
    @AppInterceptors @Provides @Singleton List<Interceptor> appInterceptors(AuthorizationInterceptor authorizationInterceptor) {
    List<Interceptor> list = new ArrayList<>();
    list.add(authorizationInterceptor);
    return list;
  }

  @Provides @Named(NAMED_USERNAME)
    String username() {
        return "mcdmobile";
    }

    @Provides @Named(NAMED_PASSWORD)
    String password() {
        return "API_PASSWORD_PLACEHOLDER";
    }

    /**
     * Encodes "username:password" with the platform default charset, then Base64 with NO_WRAP so
     * no trailing newline enters the header. For example, username a and password b give "Basic
     * YTpi".
     */
    @Provides @Singleton @Named(NAMED_AUTHORIZATION_HEADER)
    String authorizationHeader(@Named(NAMED_USERNAME) String username, @Named(NAMED_PASSWORD) String password) {
        StringBuilder builder = new StringBuilder();
        String credential = username + ":" + password;
        byte[] encoded = credential.getBytes();
        builder.append("Basic ").append(new String(Base64.encode(encoded, Base64.NO_WRAP)));
        return builder.toString();
    }

    @Singleton
    @Provides
    @Named(NAMED_GSON)
    Gson gsonConverter() {
        // The adapter registered here handles AllergenType wherever it appears in responses
        // decoded by the main Retrofit.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(AllergenType.class, new AllergenTypeDeserializer());
        return gsonBuilder.create();
    }
}
