package app.di

import android.content.Context
import app.user.UserManager
import com.google.gson.Gson
import com.qualevio.pickuppartnerandroid.data.api.ApiService
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Network bindings. The server's base URL is the system property "api.base.url"; without it the
 * app talks to a server on this machine.
 */
object NetworkModule {

    fun provideApiService(retrofit: Retrofit): ApiService = retrofit.create(ApiService::class.java)

    fun provideRetrofit(okHttpClient: OkHttpClient, gson: Gson): Retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("api.base.url", "http://127.0.0.1:8080/"))
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    // Every request carries the stored token as "Authorization: Bearer <token>"; none is sent
    // before login.
    fun provideOkHttpClient(context: Context, loggingInterceptor: HttpLoggingInterceptor, userManager: UserManager): OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor { chain ->
                val token = runBlocking { userManager.getToken() }
                val request = chain.request()
                chain.proceed(if (token.isEmpty()) request else request.newBuilder().header("Authorization", "Bearer $token").build())
            }
            .addInterceptor(loggingInterceptor)
            .build()

    // Request and response lines only: headers and bodies carry the token and the user's data.
    fun provideLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC }

    fun provideGson(): Gson = Gson()
}
