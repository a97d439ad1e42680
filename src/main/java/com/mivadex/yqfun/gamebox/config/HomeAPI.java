/*
 * Retrofit service: getRecommend posts to gamelist.php relative to the Retrofit base URL and emits
 * the server's BaseBean wrapping a list of games, a type that fits BaseCallback.
 */
package com.mivadex.yqfun.gamebox.config;

import com.mivadex.yqfun.gamebox.bean.BaseBean;
import com.mivadex.yqfun.gamebox.bean.GameBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;

public interface HomeAPI {

    @POST("gamelist.php")
    Observable<BaseBean<List<GameBean>>> getRecommend();
}
