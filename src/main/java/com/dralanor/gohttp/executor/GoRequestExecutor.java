package com.dralanor.gohttp.executor;

import com.dralanor.gohttp.GoRequest;
import com.dralanor.gohttp.exception.GoRequestException;
import com.dralanor.gohttp.exception.GoRequestServerException;

/**
 * Sends a GoRequest over the network and reads its response.
 */
public interface GoRequestExecutor {

    /**
     * Blocks until the whole response is read. An error status throws GoRequestServerException; a
     * failure to connect or read throws GoRequestException.
     */
    ExecutorResponse execute(GoRequest request) throws GoRequestException, GoRequestServerException, InterruptedException;

    /**
     * Aborts the request if it is running.
     */
    void disconnect(GoRequest request);
}
