/*
 * Reports the three outcomes of a request, each with its tag and the response text.
 */
package app.http;

public interface ResultListener {
    void handleSuccess(String tag, String result);
    void handleFailure(String tag, String result);
    void handleError(String tag, String result);

}
