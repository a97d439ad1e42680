package com.mivadex.yqfun.gamebox.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mivadex.yqfun.gamebox.Waits;
import com.mivadex.yqfun.gamebox.bean.BaseBean;
import com.mivadex.yqfun.gamebox.bean.GameBean;
import com.mivadex.yqfun.gamebox.config.HomeAPI;

import io.reactivex.Observable;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.http.POST;

import stubserver.StubGameServer;

@RunWith(RobolectricTestRunner.class)
public class RetrofitHelperTest {

    interface RawHomeAPI {
        @POST("gamelist.php")
        Observable<String> getRecommend();
    }

    private static String lastRequest() {
        List<String> requests = StubGameServer.requests();
        return requests.get(requests.size() - 1);
    }

    @Test
    public void servicesShareOneClientThatKeepsCookies() {
        Waits.server();
        BaseBean<List<GameBean>> answer = RetrofitHelper.create(HomeAPI.class).getRecommend().blockingFirst();
        assertEquals(200, answer.getCode());
        assertEquals(6, answer.getData().size());
        assertEquals("天天酷跑", answer.getData().get(2).getGamename());

        answer = RetrofitHelper.create(HomeAPI.class, "http://sdk.gamebox.example/").getRecommend().blockingFirst();
        assertEquals(6, answer.getData().size());
        assertTrue(lastRequest().startsWith("/gamelist.php  Cookie: PHPSESSID="));

        String text = RetrofitHelper.createString(RawHomeAPI.class).getRecommend().blockingFirst();
        assertTrue(text.startsWith("{\"code\":200,"));
    }
}
