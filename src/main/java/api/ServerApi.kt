/*
 * Declares the service's endpoints for Retrofit to implement. Every call is a suspend function
 * returning the raw Response, so a non-2xx status does not throw here; BaseRepository.safeApiCall
 * turns it into a body or an exception. Calls without a token parameter still get the stored
 * session from SessionInterceptor when one exists. An explicit token header makes the interceptor
 * leave the request alone.
 */
package api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import sd.hassabo.apps.miritor.data.models.ExamChapter
import sd.hassabo.apps.miritor.data.models.ExamYear
import sd.hassabo.apps.miritor.data.models.LetsLog
import sd.hassabo.apps.miritor.data.models.Revision
import sd.hassabo.apps.miritor.data.models.Subject
import sd.hassabo.apps.miritor.data.models.Video
import sd.hassabo.apps.miritor.data.network.requests.AskQuestion
import sd.hassabo.apps.miritor.data.network.requests.ConfirmPay
import sd.hassabo.apps.miritor.data.network.requests.InitPay
import sd.hassabo.apps.miritor.data.network.requests.ServiceKey
import sd.hassabo.apps.miritor.data.network.requests.SyberGetLinkRequest
import sd.hassabo.apps.miritor.data.network.responses.AuthResponse
import sd.hassabo.apps.miritor.data.network.responses.ClientAppResponse
import sd.hassabo.apps.miritor.data.network.responses.LoadQuestionsResponse
import sd.hassabo.apps.miritor.data.network.responses.ProfileResponse
import sd.hassabo.apps.miritor.data.network.responses.Question
import sd.hassabo.apps.miritor.data.network.responses.ServiceKeyResponse
import sd.hassabo.apps.miritor.data.network.responses.ServicePrice
import sd.hassabo.apps.miritor.data.network.responses.ServiceResponse
import sd.hassabo.apps.miritor.data.network.responses.SyberServiceResponse
import sd.hassabo.apps.miritor.data.network.responses.VideoIdResponse

/**
 * The web service, relative to the base URL ApiClientModule gives Retrofit. Calls that take a
 * `token` send it as the Authorization header ("Bearer ...").
 */
interface ServerApi {

    @GET("Subject/GetSubjects")
    suspend fun getSubjects(): Response<List<Subject>>

    /**
     * Query parameters are appended to the relative path, for example getVideos(3) requests
     * Video/GetVideos?subjectId=3.
     */
    @GET("Video/GetVideos")
    suspend fun getVideos(@Query("subjectId") subjectId: Int): Response<List<Video>>

    @GET("Video/GetChapterVideos")
    suspend fun getChapterVideos(@Query("chapterId") chapterId: Int): Response<List<Video>>

    @GET("Revision/GetRevisions")
    suspend fun getRevisions(@Query("subjectId") subjectId: Int): Response<List<Revision>>

    /**
     * Both ids go into the query, for example id 12 gives GetPlayableId?id=12&studentId=..., and
     * the caller's token header replaces any stored session.
     */
    @GET("Video/GetPlayableId")
    suspend fun getPlayableId(
        @Query("id") id: Int,
        @Header("Authorization") token: String,
        @Query("studentId") studentId: String
    ): Response<VideoIdResponse>

    @GET("Exam/GetYears")
    suspend fun getYears(): Response<List<ExamYear>>

    @GET("Exam/GetChapters")
    suspend fun getChapters(@Query("subjectId") subjectId: Int): Response<List<ExamChapter>>

    /**
     * pageIndex picks the page of exam questions; the header value is sent exactly as passed.
     */
    @GET("Exam/GetExamQuestions")
    suspend fun getExamQuestions(
        @Query("pageIndex") pageIndex: Int,
        @Header("Authorization") token: String
    ): Response<LoadQuestionsResponse>

    /**
     * subscriberId is a Long query value, for example 42 gives
     * Question/GetQuestions?subscriberId=42.
     */
    @GET("Question/GetQuestions")
    suspend fun getQuestions(
        @Query("subscriberId") subscriberId: Long,
        @Header("Authorization") token: String
    ): Response<List<Question>>

    @POST("Question/AskQuestion")
    suspend fun askQuestion(
        @Body question: AskQuestion,
        @Header("Authorization") token: String
    ): Response<ServiceResponse>

    /**
     * Posts the whole list as one JSON array body; Response<Unit> carries no typed result.
     */
    @POST("Log/SendLogs")
    suspend fun sendLogs(@Body logs: List<LetsLog>): Response<Unit>

    @POST("Subscriber/GetKey")
    suspend fun getKey(
        @Body key: ServiceKey,
        @Header("Authorization") token: String
    ): Response<ServiceKeyResponse>

    /**
     * {id} is filled from the id argument, for example updateProfile(7, ...) sends PUT
     * Subscriber/UpdateProfile/7 with the profile as the JSON body.
     */
    @PUT("Subscriber/UpdateProfile/{id}")
    suspend fun updateProfile(
        @Path("id") id: Long,
        @Body profile: ProfileResponse,
        @Header("Authorization") token: String
    ): Response<ProfileResponse>

    @GET("ClientApp/GetClientApp/{id}")
    suspend fun getClientApp(@Path("id") id: Int): Response<ClientAppResponse>

    @GET("ClientApp/GetServicePrice")
    suspend fun getServicePrice(): Response<ServicePrice>

    /**
     * Login posts the same InitPay body that the payment init calls use.
     */
    @POST("Subscriber/Login")
    suspend fun login(@Body pay: InitPay): Response<AuthResponse>

    /**
     * The two Init, ConfirmPay and UnSubscribe groups mirror each other. Init and UnSubscribe take
     * InitPay, ConfirmPay takes ConfirmPay, and all three return ServiceResponse; only the path
     * prefix differs.
     */
    @POST("Sudani/Init")
    suspend fun init(@Body pay: InitPay): Response<ServiceResponse>

    @POST("Sudani/ConfirmPay")
    suspend fun confirmPay(@Body pay: ConfirmPay): Response<ServiceResponse>

    @POST("Sudani/UnSubscribe")
    suspend fun unSubscribe(@Body pay: InitPay): Response<ServiceResponse>

    @POST("Zain/Init")
    suspend fun zainInit(@Body pay: InitPay): Response<ServiceResponse>

    @POST("Zain/ConfirmPay")
    suspend fun zainConfirmPay(@Body pay: ConfirmPay): Response<ServiceResponse>

    @POST("Zain/UnSubscribe")
    suspend fun zainUnSubscribe(@Body pay: InitPay): Response<ServiceResponse>

    /**
     * These two calls answer with SyberServiceResponse rather than ServiceResponse. GetLink takes
     * its own request type, and SendOtp takes the shared InitPay.
     */
    @POST("Syber/GetLink")
    suspend fun getLink(@Body request: SyberGetLinkRequest): Response<SyberServiceResponse>

    @POST("Syber/SendOtp")
    suspend fun sendOtp(@Body pay: InitPay): Response<SyberServiceResponse>
}
