package fr.quavero.android.api.http.services;

import android.os.Handler;

import fr.quavero.android.api.http.threads.BaseHttpThread;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Runs HTTP threads one at a time. At most one is running, and the rest wait in a FIFO queue, each
 * starting as the previous one finishes.
 */
public class HttpServices
{
	public static final int RESPONSE_CODE_OK = 0;
	public static final int RESPONSE_CODE_ERROR_IO_ERROR = 1;
	public static final int RESPONSE_CODE_ERROR_NO_DATA = 2;
	public static final int RESPONSE_CODE_ERROR_OUT_OF_COVERAGE = 3;
	public static final int RESPONSE_CODE_ERROR_CANOT_CREATE_FILE = 6;

	private static HttpServices _instance;

	/**
	 * The first call constructs the Handler, so it must come from a thread with a Looper. That
	 * thread then receives all listener callbacks.
	 */
	public static HttpServices getInstance()
	{
		if (_instance == null)
		{
			_instance = new HttpServices();
		}
		return _instance;
	}

	private Handler m_oHandler = new Handler();
	private boolean m_isPaused = false;
	private boolean m_bLaunchPending = false;
	private BaseHttpThread m_oRunningThread = null;
	private Vector<BaseHttpThread> m_vThreadQueue = new Vector<BaseHttpThread>();

	private List<HttpServiceListener> m_listeners = new ArrayList<HttpServiceListener>();

	/**
	 * Duplicates are ignored, so each listener hears each event only once from this list.
	 */
	public void addListener(HttpServiceListener listener)
	{
		if (!m_listeners.contains(listener))
		{
			m_listeners.add(listener);
		}
	}

	public void removeListener(HttpServiceListener listener)
	{
		m_listeners.remove(listener);
	}

	public synchronized boolean addHttpThreadToQueue(BaseHttpThread p_oHttpThread)
	{
		return addHttpThreadToQueue(p_oHttpThread, false);
	}

	/**
	 * Adds a Thread to the queue | Starts it immediately if there are no
	 * running Threads
	 * 
	 * @param p_oHttpThread
	 * @param p_bPriority
	 * @return true if the thread was started immediately
	 */
	public synchronized boolean addHttpThreadToQueue(BaseHttpThread p_oHttpThread, boolean p_bPriority)
	{
		// When nothing is running, the thread starts at once, even while paused.
		if (m_oRunningThread == null)
		{
			m_oRunningThread = p_oHttpThread;
			m_oRunningThread.start();
			return true;
		}
		else
		{
			if (p_bPriority)
			{
				// A priority thread goes to index 1, right behind the head that launches next.
				// With zero or one waiting it is simply appended. For example, [A,B,C] becomes
				// [A,P,B,C] and [A] becomes [A,P].
				if (m_vThreadQueue.size() > 1)
				{
					m_vThreadQueue.insertElementAt(p_oHttpThread, 1);
				}
				else
				{
					m_vThreadQueue.addElement(p_oHttpThread);
				}
			}
			else
			{
				m_vThreadQueue.addElement(p_oHttpThread);
			}

			return false;
		}
	}

	public boolean hasWaitingHttpThreads()
	{
		return !m_vThreadQueue.isEmpty();
	}

	public synchronized boolean hasWaitingHttpThreads(int iServiceId)
	{
		for (BaseHttpThread oHttpThread : m_vThreadQueue)
		{
			if (oHttpThread.getServiceId() == iServiceId)
			{
				return true;
			}
		}
		return false;
	}

	public int getWaitingHttpThreadsSize()
	{
		return m_vThreadQueue.size();
	}

	public synchronized int getWaitingHttpThreadsSize(int iServiceId)
	{
		int iCount = 0;
		for (BaseHttpThread oHttpThread : m_vThreadQueue)
		{
			if (oHttpThread.getServiceId() == iServiceId)
			{
				iCount++;
			}
		}
		return iCount;
	}

	/**
	 * Aborts ALL waiting Threads.
	 */
	public synchronized void interruptAllWaitingHttpThreads()
	{
		m_vThreadQueue.removeAllElements();
	}

	/**
	 * Aborts ALL Threads immediately.
	 */
	public synchronized void interruptAllHttpThreads()
	{
		interruptAllWaitingHttpThreads();
		interruptHttpRunningThread();
	}

	/**
	 * Walks the queue backwards so removeElementAt does not shift entries not yet visited. Only
	 * the exact class matches; subclasses stay queued.
	 */
	public synchronized void interruptHttpThreads(Class<? extends BaseHttpThread> clazz)
	{
		// iterate through waiting threads and remove any thread with given
		// class.
		for (int i = m_vThreadQueue.size() - 1; i >= 0; i--)
		{
			BaseHttpThread competitor = m_vThreadQueue.elementAt(i);
			if (competitor.getClass().equals(clazz))
			{
				m_vThreadQueue.removeElementAt(i);
			}
		}

		// Also abort current thread if it's the same class.
		if (m_oRunningThread != null && m_oRunningThread.getClass().equals(clazz))
		{
			interruptHttpRunningThread();
		}
	}

	/**
	 * Interrupt a Http thread.
	 * 
	 * @param p_oHttpThread
	 */
	public synchronized void interruptHttpThread(BaseHttpThread p_oHttpThread)
	{
		// Remove it from the waiting threads.
		if (m_vThreadQueue.contains(p_oHttpThread))
		{
			m_vThreadQueue.remove(p_oHttpThread);
		}

		// Also abort current thread if it's the same thread.
		if (m_oRunningThread != null && m_oRunningThread.equals(p_oHttpThread))
		{
			interruptHttpRunningThread();
		}
	}

	public synchronized void interruptHttpThreads(int iServiceId)
	{
		for (int i = m_vThreadQueue.size() - 1; i >= 0; i--)
		{
			BaseHttpThread oHttpThread = m_vThreadQueue.elementAt(i);
			if (oHttpThread.getServiceId() == iServiceId)
			{
				m_vThreadQueue.removeElementAt(i);
			}
		}

		// Also abort current thread if it has the same service id.
		if (m_oRunningThread != null && m_oRunningThread.getServiceId() == iServiceId)
		{
			interruptHttpRunningThread();
		}
	}

	/**
	 * Interrupt actual running Http thread.
	 */
	public void interruptHttpRunningThread()
	{
		// This only requests interruption. The running slot is cleared or replaced only by
		// launchNextHttpThread, after the thread reports finishing.
		if (m_oRunningThread != null)
		{
			if (m_oRunningThread.isAlive())
			{
				try
				{
					m_oRunningThread.interrupt();
				}
				catch (Exception e)
				{
					// Ignored.
				}
			}
		}
	}

	/**
	 * Sets the services in 'paused' state - Waiting Http threads are not
	 * launched until the services are resumed
	 */
	public void pause()
	{
		// Does not stop the running thread; it only keeps launchNextHttpThread from starting
		// queued ones.
		m_isPaused = true;
	}

	public boolean isPaused()
	{
		return m_isPaused;
	}

	/**
	 * Unpauses the services and starts the next waiting Http thread if the pause held one back.
	 */
	public void resume()
	{
		// Clear paused flag
		m_isPaused = false;

		// Launch next Http thread.
		if (m_bLaunchPending)
		{
			m_bLaunchPending = false;
			launchNextHttpThread();
		}
	}

	/**
	 * Called whenever a thread starts
	 * 
	 * @param p_oThread
	 */
	public void onThreadStarted(final BaseHttpThread p_oThread)
	{
		// The thread's own listeners are notified before the service-wide ones, all on the
		// Handler's thread.
		m_oHandler.post(new Runnable()
		{
			public void run()
			{
				// Main listeners - from the thread.
				for (final HttpServiceListener listener : p_oThread.getListeners())
				{
					if (listener != null)
					{
						listener.onHttpThreadStarted(p_oThread);
					}
				}

				// Secondary listeners.
				for (final HttpServiceListener listener : m_listeners)
				{
					if (listener != null)
					{
						listener.onHttpThreadStarted(p_oThread);
					}
				}
			}
		});

	}

	/**
	 * Called whenever a thread finishes
	 * 
	 * @param p_oThread
	 */
	public void onThreadFinished(final BaseHttpThread p_oThread)
	{
		// The next queued thread is launched only after every finished listener has run, on the
		// Handler's thread.
		m_oHandler.post(new Runnable()
		{
			public void run()
			{
				// Main listeners - from the thread.
				for (final HttpServiceListener listener : p_oThread.getListeners())
				{
					if (listener != null)
					{
						listener.onHttpThreadFinished(p_oThread);
					}
				}

				// Secondary listeners.
				for (final HttpServiceListener listener : new ArrayList<HttpServiceListener>(m_listeners))
				{
					if (listener != null)
					{
						listener.onHttpThreadFinished(p_oThread);
					}
				}

				// Launch next thread.
				launchNextHttpThread();
			}
		});
	}

	public void onThreadProgressed(final BaseHttpThread p_oThread, final int p_iProgressPercent)
	{
		m_oHandler.post(new Runnable()
		{
			public void run()
			{
				// Main listeners - from the thread.
				for (final HttpServiceListener listener : p_oThread.getListeners())
				{
					if (listener != null)
					{
						listener.onHttpThreadProgressed(p_oThread, p_iProgressPercent);
					}
				}

				// Secondary listeners.
				for (final HttpServiceListener listener : m_listeners)
				{
					if (listener != null)
					{
						listener.onHttpThreadProgressed(p_oThread, p_iProgressPercent);
					}
				}
			}
		});
	}

	/**
	 * Launches next Threads on the vector (if any)
	 */
	public void launchNextHttpThread()
	{
		// While paused, the finished thread stays in m_oRunningThread, so new threads are queued
		// rather than started until resume.
		if (!m_isPaused)
		{
			if (m_vThreadQueue.isEmpty())
			{
				// Clearing the slot lets the next addHttpThreadToQueue start its thread
				// immediately.
				m_oRunningThread = null;
			}
			else
			{
				// On prend le 1er élément de la liste d'attente (FIFO).
				m_oRunningThread = m_vThreadQueue.elementAt(0);
				m_vThreadQueue.removeElementAt(0);
				m_oRunningThread.start();
			}
		}
		else
		{
			m_bLaunchPending = true;
		}

	}

}
