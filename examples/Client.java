/*
 * Binds to one stock server's profile and update sessions, loads the user's profile or creates it,
 * then stores and subscribes a watch list made of the server's first stocks. It then polls three
 * times, two seconds apart, for watched quotes that changed. getUpdatedStocks reads the watch list
 * from the stored profile, so the list must be saved before polling.
 */
import java.util.Vector;

import org.apache.log4j.xml.DOMConfigurator;

import garranor.common.NoSuchUserException;
import garranor.common.UserProfile;
import garranor.common.Utilities;
import garranor.ejb.ClientUpdate;
import garranor.ejb.UPSession;

/**
 * Example client: java -cp ... examples/Client.java serverId userName
 * Makes the user's profile if there is none, watches two stocks, prints all stocks, then the
 * watched ones that change.
 */
public class Client {

	public static void main(String[] args) throws Exception {
		DOMConfigurator.configure("log4j.xml");
		int serverId = Integer.parseInt(args[0]);
		String userName = args[1];
		UPSession session = Utilities.bindToUserProfileSession(serverId);
		ClientUpdate updates = Utilities.bindToClientUpdateSession(serverId);

		UserProfile profile;
		try {
			profile = session.getUserProfile(userName);
			System.out.println("Profile found: " + userName);
		} catch (NoSuchUserException e) {
			System.out.println(e + " (" + userName + "): creating it");
			session.createUser(userName);
			// createUser returns nothing, so the new profile is read back by name.
			profile = session.getUserProfile(userName);
		}

		Vector all = updates.getAllStocks();
		// Takes at most two stocks: with one stock on the server, min(2, 1) = 1, and an empty
		// server gives an empty watch list instead of a subList exception.
		Vector watch = new Vector(all.subList(0, Math.min(2, all.size())));
		profile.addStocks(watch);
		session.setUserProfile(profile);
		updates.subscribe(userName, profile.getStockList());
		System.out.println("Watch list saved: " + java.util.Arrays.toString(
			session.getUserProfile(userName).getStockList()));

		System.out.println("All stocks: " + all);
		for (int i = 0; i < 3; i++) {
			System.out.println("Updated: " + updates.getUpdatedStocks(userName));
			Thread.sleep(2000);
		}
	}
}
