/*
 * Hook that NetworkSender calls on the UI thread when its request ends.
 */
package add;

public abstract class NetworkSenderCallback {

	public abstract void result();
}
