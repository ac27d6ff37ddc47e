/*
 * Declares the Retrofit endpoints the app calls, each returning an RxJava Observable that emits
 * the parsed response body: a form-encoded login POST, clause listing and lookup calls, a clause
 * action POST, and lookups for contract types and the version. Form-encoded POSTs send their
 * values as form fields, while GETs put them in the query string or path. Every GET here carries a
 * t query parameter.
 */
package org.zennonix.pocketclause.api;

import java.util.List;

import org.zennonix.pocketclause.dataModels.Clause;
import org.zennonix.pocketclause.dataModels.ContractType;
import org.zennonix.pocketclause.dataModels.LoginResponse;
import org.zennonix.pocketclause.dataModels.NormalResult;
import org.zennonix.pocketclause.dataModels.Version;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface MyApi {
    //login
    @FormUrlEncoded
    @POST("/login")
    Observable<LoginResponse> login(@Field("seCode") String seCode, @Field("full_name") String name,
                                    @Field("family_name") String familyName, @Field("given_name") String givenName,
                                    @Field("email") String email, @Field("facebook_id") String facebookId,
                                    @Field("google_plus_id") String googlePlusId, @Field("is_receive_promotion") boolean isReceivePromotion);

    //Timeline
    @GET("/clauses")
    Observable<List<Clause>> getClause(@Query("keyword") String keyword, @Query("exclude") String exclude,
                                       @Query("contractType") String contractType, @Query("offset") int offset,
                                       @Query("user_id") int user_id, @Query("t") String t);

    /**
     * Retrofit expands the int array into one clause_ids[] form field per element, so ids {3, 7}
     * are sent as two clause_ids[] entries.
     */
    @FormUrlEncoded
    @POST("/clauses/list")
    Observable<List<Clause>> getListOfClauses(@Field("seCode") String seCode, @Field("clause_ids[]") int[] clauseIds);

    /**
     * clause_id fills the {clause_id} path segment, while search_id and t go in the query string.
     */
    @GET("/clauses/{clause_id}/related")
    Observable<List<Clause>> getRelatedClauses(@Path("clause_id") int clause_id, @Query("search_id") int search_id, @Query("t") String t);

    //Action
    @FormUrlEncoded
    @POST("/clauses/{clause_id}/action")
    Observable<NormalResult> updateAction(@Path("clause_id") int clause_id, @Field("seCode") String seCode, @Field("action_id") int action_id, @Field("search_id") int search_id, @Field("user_id") int user_id);

    @GET("/contractTypes")
    Observable<List<ContractType>> getContractTypes(@Query("keyword") String keyword, @Query("t") String t);

    @GET("/version")
    Observable<Version> getVersion(@Query("t") String t);
}
