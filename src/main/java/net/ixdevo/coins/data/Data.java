/*
 * Message templates held as static strings. StringManager.readData fills them, and the command
 * classes read them and replace placeholders such as %MONEY% before sending.
 */
package net.ixdevo.coins.data;

public class Data {

	public static String noPermission;
	public static String paidToPlayer;
	public static String gotFromPlayer;
	public static String notEnough;
	public static String syntax;
	public static String coinsFromPlayer;
	public static String coinsFromOtherPlayer;
	public static String playerIsNotOnline;
	public static String addCoinsToPlayer;
	public static String removeCoinsToPlayer;
	public static String setCoinsFromPlayer;
	
}
