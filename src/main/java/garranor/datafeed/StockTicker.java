package garranor.datafeed;

import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;

import garranor.common.StockInfo;
import garranor.ejb.TickReceiver;
import garranor.ejb.TickReceiverHome;

/**
 * This class reads in a file containing stock symbols and initial stock prices. 
 * Once a generateQuotes method is called, this class starts sending randomly 
 * generated stock price and symbol combinations to a backend server.  
 */
public class StockTicker
{
	/**
	 * Separates the three fields of each property value, as in "7:Example:12.50"; a colon inside a
	 * stock name would add a token and shift the price out of place.
	 */
	private static final String DELIM =":";

	/* For logging the stock price/symbol info */
	protected static Logger log = Logger.getLogger("garranor.datafeed.StockTicker");
	
	String[] servers = null;
	TickReceiver[] tickReceivers = null;

	/* Property list consisting of 
		key: stock symbol
		value: stock id, stock name, initial price
	*/
	private Properties stockProps = null;  

	/* This list holds the current set of StockInfo objects */
	private Vector stockList = null;	

	// Entry point
	public static void main(String[] args) 
	{
		// Logging is set up before printUsage runs, because printUsage writes through the logger.
		// log4j.xml is read from the working directory.
		DOMConfigurator.configure("log4j.xml");
		
		// Needs delay, burst size, properties file and at least one server.
		if(args.length < 4) 
		{
			printUsage();
			System.exit(3);
		}

		String propsFile = null;
		// Every argument after the third is a server name, e.g. five arguments give two servers.
		String[] servers = new String[args.length-3];
		long delay = 0;
		int updatesPerBurst = 0;

		try 
		{
			delay = Long.parseLong(args[0]);
			updatesPerBurst = Integer.parseInt(args[1]);
			propsFile = args[2];

			// Build a list of the servers to talk to.
			for(int i=0; i<args.length-3; i++)
			{
				servers[i] = args[i+3];
				log.debug("servers[" + i + "]: " + args[i+3]);
			}
		}
		catch(Exception e) 
		{
			// A number that won't parse ends the process here, since printUsage calls System.exit.
			e.printStackTrace();
			log.error(e.toString(), e);
			printUsage();
		}

		StockTicker ticker = new StockTicker(propsFile, servers);
		// A cycle count of -1 keeps generating quotes until the process is killed.
		ticker.generateQuotes(delay, updatesPerBurst, -1);
	}
	
	/**
	 * Binding runs on background threads, so the initial quotes sent by setUp reach only servers
	 * already bound; slots still null are skipped.
	 */
	public StockTicker(String propsFile, String[] servers)
	{
		this.servers = servers;

		// Create and initialize the tickReceivers array
		tickReceivers = new TickReceiver[servers.length];

		for(int i=0; i<servers.length; i++)
			bindToStockServer(i);

		stockList = new Vector();
		
		setUp(propsFile);
	}
	
	private void setUp(String propsFile) 
	{
		loadStockProps(propsFile);
		
		StringTokenizer tk = null;
		String symbol = null;
		String name = null;
				
		// Load the stocks
		Enumeration propNames = stockProps.propertyNames();

		// All initial quotes carry this same timestamp.
		long now = new Date().getTime();

		log.info("------------   Sending inital prices   ------------");
		
		while(propNames.hasMoreElements()) 
		{
			symbol = (String)propNames.nextElement();
			String entry = stockProps.getProperty(symbol);

			// A value missing a field or holding a bad number throws out of the constructor.
			tk = new StringTokenizer(entry, DELIM);

			int id = Integer.parseInt(tk.nextToken());
			name = tk.nextToken();			
			double initialPrice = Double.parseDouble(tk.nextToken());

			StockInfo stock = new StockInfo(id, symbol, name, initialPrice, now); 

			// Hold on to the stock object
			stockList.addElement(stock);
			log.debug("added stock: " + stock);

			sendQuote(stock);
		}

		log.info("------------   Done sending inital prices   ------------\n");
	}

	// This is just a wrapper function that applications can call
	// for testing
	public void testSend(long delay, int updatesPerBurst, int cycles)
	{
		generateQuotes(delay, updatesPerBurst, cycles);
	}

	private void generateQuotes(long delay, int updatesPerBurst, int cycles) 
	{
		log.info("------------   Beginning to generate price updates   ------------");
		
		int numStocks = stockList.size();
		Random randomGen = new Random();

		int loops = 0;
		// -1 means no limit; 0 or any other negative sends nothing.
		while(cycles == -1 || loops < cycles) 
		{
			loops++;

			for(int i=0; i<updatesPerBurst; i++) 
			{
				// Select a random stock to change
				int index = randomGen.nextInt(numStocks);
				log.debug("index: " + index);

				// Change is 0.00 to 0.49 in steps of one cent.
				double change = randomGen.nextInt(50)/100.0;
				
				// Randomly make this change negative
				int num = randomGen.nextInt();
				// Tests != 0 rather than == 1 so negative odd values also count, giving about half
				// the changes a minus sign.
				if(num % 2 != 0) {
					change *= -1;
				}

				log.debug("change: " + change);

				StockInfo stock = (StockInfo)stockList.elementAt(index);
				// Rounds the sum to cents, e.g. 12.3500000001 becomes 12.35.
				BigDecimal newPrice = new BigDecimal(stock.getPrice() + change);
				newPrice = newPrice.setScale(2, BigDecimal.ROUND_HALF_UP);
				stock.setPrice(newPrice.doubleValue());
				stock.setTimestamp(new Date().getTime());

				log.info(stock.toString());
				sendQuote(stock);					
	
				// wait to re-broadcast
				try
				{
					// Sleeps after every single update, so a burst of N takes about N times delay
					// ms. Interrupts are ignored.
					Thread.currentThread().sleep(delay);
				}
				catch(InterruptedException ie) {}				
			}
		}
	}

	private synchronized void sendQuote(StockInfo stock)
	{
		for(int i=0; i < tickReceivers.length; i++)
		{
			// If the tickReceiver for this server is not null,
			// try to send it the stock info.
			// IF the quote cant be sent, the bindToStockServer method
			// modifies the tickReceivers entry accordingly.
			if(tickReceivers[i] != null)
			{
				sendQuoteToServer(stock, i);
				log.info("Sending quote to server: " + (i + 1)); 	
			}
		}
	}
	
	/**
	 * On any failure the slot is cleared and a rebind thread started. This quote is not resent to
	 * that server.
	 */
	private void sendQuoteToServer(StockInfo stock, int i)
	{
		try
		{
			tickReceivers[i].updateStockInfo(stock);
		}
		catch(RemoteException re)
		{
			log.error("Caught a remote exception: " + re);
			log.info("Unable to send quote to server: " +
				i + ".\n Trying to reconnect to server.");
			tickReceivers[i] = null;
			bindToStockServer(i);
		}
		catch(Exception e)
		{
			log.error("Caught an unexpected exception: " + e);
			log.info("Unable to send quote to server: " +
				i + ".\n Trying to reconnect to server.");
			tickReceivers[i] = null;
			bindToStockServer(i);
		}
	}

	/**
	 * Each call starts a thread that retries every SLEEP_TIME ms until create succeeds, then fills
	 * tickReceivers[num].
	 */
	private void bindToStockServer(int i)
	{
		final int num = i;
		Thread t = new Thread()
		{
			static final long SLEEP_TIME = 5000;
		
			public void run()
			{
				TickReceiverHome tickReceiverHome = null;
				Context initial = null;
				Object objref = null;

				log.info("binding to " + servers[num]);

				// Loops on the home reference, so a failed create must reset it to repeat the
				// lookup.
				while(tickReceiverHome == null)
				{
					try
					{
						initial = new InitialContext();

						objref = initial.lookup(servers[num]);
						tickReceiverHome =
							(TickReceiverHome) PortableRemoteObject.narrow(objref,TickReceiverHome.class);

						TickReceiver tickReceiver = tickReceiverHome.create();
						synchronized(StockTicker.this) { tickReceivers[num] = tickReceiver; }
					}
					catch(NamingException ne)
					{
						log.error("Could not get the Home interface for TickReceiver: " + ne);
						// Server numbers in these messages are 1-based, index + 1.
						log.error("Server: " +  (num + 1) + " may not be up.  Trying again in " +
							 	  SLEEP_TIME/1000 + " seconds...");
					}
					catch(CreateException ce)
					{
						log.error("Could not create TickReceieverSessionBean: " + ce);
						log.error("Server: " +  (num + 1) + " may not be up.  Trying again in " +
								  SLEEP_TIME/1000 + " seconds...");
						tickReceiverHome = null;   // to make sure we aren't using a bogus reference
					}
					catch(RemoteException re)
					{
						log.error("Could not create TickReceieverSessionBean: " + re);
						log.error("Server: " +  (num + 1) + " may not be up.  Trying again in " +
						 	 	  SLEEP_TIME/1000 + " seconds...");
						tickReceiverHome = null;   // to make sure we aren't using a bogus reference
					}
					catch(Exception e)
					{
						log.error("Unexpected exception occured when binding to stock server: " + e);
						log.error("Server: " +  (num + 1) + " may not be up.  Trying again in " +
							 	  SLEEP_TIME/1000 + " seconds...");
						tickReceiverHome = null;   // to make sure we aren't using a bogus reference
					}

					// Put thread to sleep if we could not get access to the server,
					// this prevents the loop from executing too fast
					if(tickReceiverHome == null)
					{
						try
						{
							Thread.currentThread().sleep(SLEEP_TIME);
						}
						catch(InterruptedException ie) {}				
					}					
				}

				log.info("Bound to server: " + (num + 1));				
			}
		};
		t.start();
	}

	/**
	 * A missing or unreadable file ends the process with status 1.
	 */
	private void loadStockProps(String propsFile) 
	{
		stockProps = new Properties();
		try(FileInputStream in = new FileInputStream(propsFile))
		{
			stockProps.load(in);
		}
		catch(IOException ioe) 
		{
			log.error("Could not load stock information properties file: " +
				propsFile);
			log.error("Exiting...");
			System.exit(1);
		}
	}
			
	/**
	 * Ends the process with status 3 after logging.
	 */
	private static void printUsage() 
	{
		log.fatal("Usage: java garranor.datafeed.StockTicker delay numUpdates propsFile server0 [server1] ...");
		log.fatal("  delay: is the time in milliseconds to wait between updates");
		log.fatal("  numUpdates: number of stock updates to send out per cycle");
		log.fatal("  propFile: path to stockinfo.props");
		System.exit(3);
	}
}
