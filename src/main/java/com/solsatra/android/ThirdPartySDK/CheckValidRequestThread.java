/*
 * Runs one HTTP GET on its own thread to check an order and hands the outcome to native code,
 * keyed by orderId. A 200 response has its body read into one string and passed to
 * ThirdPartySDKAdaptor.parseCheckValidResponse. Any other status, and any exception, reports
 * through nativeSetCheckResult with result true, check code 0 and empty role and purchase ids. The
 * client's connection manager is shut down in every case, so a client passed in serves this one
 * request only.
 */
package com.solsatra.android.ThirdPartySDK;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

final class CheckValidRequestThread extends Thread
{
    /**
     * Kept, but run never reads it; the response is parsed through a static adaptor method.
     */
    final ThirdPartySDKAdaptor adaptor;
    final HttpClient client;
    final HttpGet request;
    final String orderId;

    CheckValidRequestThread(final ThirdPartySDKAdaptor adaptor, final HttpClient client, final HttpGet request, final String orderId)
    {
        this.adaptor = adaptor;
        this.client = client;
        this.request = request;
        this.orderId = orderId;
    }

    @Override
    public final void run()
    {
        try
        {
            HttpResponse response = client.execute(request);
            if(response.getStatusLine().getStatusCode() == 200)
            {
                BufferedReader br = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuffer sb = new StringBuffer("");
                String line = "";
                // readLine drops line terminators, so a body spread over several lines reaches the
                // parser as one joined string.
                while ((line = br.readLine()) != null)
                {
                    sb.append(line);
                }
                br.close();
                String result = sb.toString();
                ThirdPartySDKAdaptor.parseCheckValidResponse(orderId, result);
            }
            else
            {
                ThirdPartySDKImpl.nativeSetCheckResult(orderId, true, 0, "", "");
            }
        }
        catch(ClientProtocolException cpe)
        {
            ThirdPartySDKImpl.nativeSetCheckResult(orderId, true, 0, "", "");
            cpe.printStackTrace();
        }
        catch(IOException ioe)
        {
            ThirdPartySDKImpl.nativeSetCheckResult(orderId, true, 0, "", "");
            ioe.printStackTrace();
        }
        catch(Exception e)
        {
            // Any other exception, including one thrown from parseCheckValidResponse, ends in the
            // same fallback report.
            ThirdPartySDKImpl.nativeSetCheckResult(orderId, true, 0, "", "");
            e.printStackTrace();
        }
        finally
        {
            client.getConnectionManager().shutdown();
        }
    }
}
