/*
 * Declares the single callback through which CallSoap hands a finished request's result array to
 * its caller.
 */
package tj.itservice.banking.http;

public interface SoapListener {
    public void onFinished(String[] result);
}
