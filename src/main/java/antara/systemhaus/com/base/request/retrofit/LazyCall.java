/*
 * Used fluently: set onResponse and onError, then call execute(). Retrofit runs the request off
 * the main thread, the enqueue callback picks either the body or an error text, and deliver()
 * posts the chosen handler to the main looper so it may update views.
 */
package antara.systemhaus.com.base.request.retrofit;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Retrofit call with its callbacks: execute() sends it without blocking, and onResponse gets the
 * body of a 2xx reply, onError the server's message or the connection's error text, both on the
 * main thread.
 */
public class LazyCall<T> {

    public interface Consumer<V> {
        void accept(V v);
    }

    private final Call<T> call;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Consumer<String> errorConsumer;
    private Consumer<T> responseConsumer;

    LazyCall(Call<T> call) {
        this.call = call;
    }

    /**
     * The handlers are read from these fields when the reply arrives, so set both before
     * execute().
     */
    public LazyCall<T> onError(Consumer<String> consumer) {
        this.errorConsumer = consumer;
        return this;
    }

    public LazyCall<T> onResponse(Consumer<T> consumer) {
        this.responseConsumer = consumer;
        return this;
    }

    public void execute() {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful()) {
                    deliver(responseConsumer, response.body());
                    return;
                }
                String message;
                try {
                    // The server's text body becomes the message, e.g. a 404 reading "Unknown bin
                    // location: Z99" is passed on unchanged.
                    message = response.errorBody().string();
                } catch (IOException e) {
                    message = e.getMessage();
                }
                deliver(errorConsumer, message);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Network failures such as a refused connection never reach onResponse; the
                // exception's message is reported instead.
                deliver(errorConsumer, t.getMessage());
            }
        });
    }

    private <V> void deliver(final Consumer<V> consumer, final V value) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                consumer.accept(value);
            }
        });
    }
}
