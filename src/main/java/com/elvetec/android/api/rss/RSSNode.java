package com.elvetec.android.api.rss;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import fr.quavero.android.api.asynctask.QuaveroAsyncTaskListener;
import fr.quavero.android.api.asynctask.QuaveroDownloadFileAsyncTask;
import fr.quavero.android.api.utils.URLUtils;
import fr.quavero.android.api.utils.XMLUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Observable;

import org.json.JSONObject;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 
 * Représente un noeud RSS.
 * 
 */
public class RSSNode extends Observable {
	/** Tâche asynchrone de téléchargement de l'icon. */
	public QuaveroDownloadFileAsyncTask iconAsyncTask;
	/** Listener de l'asynctask de téléchargement de l'icon. */
	public QuaveroAsyncTaskListener iconAsyncTaskListener;

	/** Context */
	protected Context mContext;

	/** Identifiant unique de ce node. */
	public String ID;

	/** Un petit texte d'introduction. */
	public String summary;

	/** Le texte HTML de ce node. */
	public String html;

	/** Le texte de ce node. */
	public String text;

	/** Le titre de ce node. */
	public String title;

	/** La date à laquelle ce node a été publié. */
	public Date date;

	/** La catégorie de node */
	public String category;

	/** L'auteur du RSS node. */
	public String author;

	/** Le lien à ouvrir lorsqu'on clique sur le node. */
	public String link;

	/** Le lien de l'icône si elle existe. */
	protected String iconLink;

	/** Indique si ce noeud a été lu. */
	public boolean read;

	/**
	 * 
	 * Créer un nouveau node RSS
	 * 
	 * @param context
	 */
	public RSSNode(Context context) {
		mContext = context;
		iconAsyncTask = null;
		read = false;
	}

	/**
	 * Créer un nouveau noeud RSS à partir du noeud XML fourni.
	 * 
	 * @param context
	 * @param xml
	 */
	public RSSNode(Context context, Node xml) {
		// Reads only the direct children of the item. Unknown tags are ignored, and a repeated tag
		// keeps its last value.
		this(context);

		NodeList list = xml.getChildNodes();

		for (int i = 0; i < list.getLength(); i++)
		{
			Node node = list.item(i);
			String nodeName = node.getNodeName();

			if (nodeName.equalsIgnoreCase("guid"))
				ID = XMLUtils.getNodeText(node);
			else if (nodeName.equalsIgnoreCase("title"))
				title = XMLUtils.getNodeText(node);
			else if (nodeName.equalsIgnoreCase("description"))
			{
				// The description text fills summary, text and html alike.
				summary = XMLUtils.getNodeText(node);
				text = XMLUtils.getNodeText(node);
				html = XMLUtils.getNodeText(node);
			}
			else if (nodeName.equalsIgnoreCase("pubDate"))
			{
				String stringDate = XMLUtils.getNodeText(node);

				try
				{
					// The format and locale can be overridden. A fixed English locale lets day and
					// month names parse whatever the device locale is. On failure the date stays
					// null.
					SimpleDateFormat dateFormat = new SimpleDateFormat(getDateFormat(), getDateLocale());

					date = dateFormat.parse(stringDate);
				}
				catch (Exception e)
				{
					Log.e(getClass().getName(), "Exception", e);
				}
			}
			else if (nodeName.equalsIgnoreCase("category"))
				category = XMLUtils.getNodeText(node);
			else if (nodeName.equalsIgnoreCase("author"))
				author = XMLUtils.getNodeText(node);
			else if (nodeName.equalsIgnoreCase("link"))
				link = XMLUtils.getNodeText(node);
		}
	}

	/**
	 * 
	 * Créer un noeud RSS à partir du Json fourni.
	 * 
	 * @param json
	 */
	public RSSNode(Context context, JSONObject json) {
		this(context);

		// org.json drops keys put with a null value, and optString then returns "". Fields that
		// were null before saving come back as empty strings.
		ID = json.optString("ID");
		title = json.optString("title");
		summary = json.optString("summary");
		text = json.optString("text");
		html = json.optString("html");
		// -1 means "no date", as written by toJson. A date exactly 1 ms before the epoch would
		// come back as null.
		date = (json.optLong("date", -1) != -1) ? new Date(json.optLong("date")) : null;
		category = json.optString("category");
		author = json.optString("author");
		link = json.optString("link");
		iconLink = json.optString("iconLink");

		iconAsyncTask = null;

		read = json.optBoolean("read");
	}

	/**
	 * Retourner un objet JSONObject permettant de sauvegarder ce RSS Node
	 */
	public JSONObject toJson() {
		JSONObject json = new JSONObject();

		try
		{
			json.put("ID", ID);
			json.put("title", title);
			json.put("summary", summary);
			json.put("text", text);
			json.put("html", html);
			json.put("date", (date != null) ? date.getTime() : -1L);
			json.put("category", category);
			json.put("author", author);
			json.put("link", link);
			json.put("iconLink", iconLink);
			json.put("read", read);
		}
		catch (Exception e)
		{
			Log.e(getClass().getName(), "Exception", e);
		}

		return json;
	}

	/**
	 * 
	 * Retourner le format des dates des RSS Nodes. <br/>
	 * EEE : Jour de la semaine <br/>
	 * dd : Jour numérique (durant le mois) <br/>
	 * MMM : Mois <br/>
	 * yyyy : Année sur 4 chiffres <br/>
	 * HH : Heure jusqu'à 23 (sur 2 chiffres) <br/>
	 * mm : Minutes <br/>
	 * ss : Secondes <br/>
	 * Z : Time Zone <br/>
	 * 
	 * @return
	 */
	public String getDateFormat() {
		return "EEE, dd MMM yyyy HH:mm:ss Z";
	}

	/**
	 * 
	 * Retourner la locale à utilsier pour les dates. Par défaut en_US.
	 * 
	 * @return
	 */
	public Locale getDateLocale() {
		return new Locale("en", "US");
	}

	/**
	 * Retourner le fichier de téléchargement.
	 * 
	 * @return
	 */
	public File getDownloadFile() {
		// Built from the file name of link, so nodes whose links share a file name share one
		// download file.
		return new File(mContext.getExternalCacheDir(), "downloads/" + URLUtils.getFileName(link));
	}

	/**
	 * Supprimer le fichier de téléchargement de ce RSSNode.
	 */
	public void deleteDownloadFile() {
		if (isFile())
		{
			File file = getDownloadFile();
			if ((file != null) && file.exists())
			{
				file.delete();
			}
		}
	}

	/**
	 * Retourner le fichier temporaire de téléchargement.
	 * 
	 * @return
	 */
	public File getTempDownloadFile() {
		return new File(mContext.getCacheDir(), "temp/" + URLUtils.getFileName(link));
	}

	/**
	 * Supprimer le fichier temporaire de téléchargement de ce RSSNode.
	 */
	public void deleteTempDownloadFile() {
		File file = getTempDownloadFile();
		if ((file != null) && file.exists())
		{
			file.delete();
		}
	}

	/**
	 * Retourner la taille totale du fichier à télécharger (taille côté serveur).
	 * 
	 * @return
	 */
	public long getToDownloadSize() {
		return RSSDownloadManager.getServerFileSize(mContext, this);
	}

	/**
	 * Retourner la taille téléchargée (même partielle). Quoiqu'il arrive, retourne 0 si jamais téléchargé.
	 * 
	 * @return 0 si inconnu, sinon la taille actuelle
	 */
	public long getDownloadedSize() {
		// D'abord vérfier si le fichier complet existe
		File fichierComplet = getDownloadFile();
		// A complete file takes precedence over a temporary one.
		if ((fichierComplet != null) && fichierComplet.exists())
		{
			return fichierComplet.length();
		}

		// Ensuite vérfier si le fichier temporaire existe
		File fichierTemporaire = getTempDownloadFile();
		if ((fichierTemporaire != null) && fichierTemporaire.exists())
		{
			return fichierTemporaire.length();
		}

		return 0;
	}

	/**
	 * Retourner la progression du téléchargement.
	 * 
	 * @return -1 si inconnu, entre 0 et 100 sinon
	 */
	public int getDownloadProgress() {
		long sizeDownloaded = getDownloadedSize();
		long sizeTotal = getToDownloadSize();

		// Gives -1 when the server size is unknown (-1). Example: 512 of 2048 bytes gives
		// (int)(100 * 512 / 2048f) = 25.
		if (sizeTotal != -1)
			return (int)(100 * sizeDownloaded / (float)sizeTotal);
		else
			return -1;
	}

	/**
	 * Indique si le fichier a été complètement téléchargé.
	 * 
	 * @return
	 */
	public boolean isDownloaded() {
		if (isFile())
		{
			File downloadFile = getDownloadFile();

			// The file size must equal the server size. An unknown server size (-1) can never
			// match, so the node then never counts as downloaded.
			return ((downloadFile != null) && (downloadFile.exists()) && (getDownloadedSize() == getToDownloadSize()));
		}
		else
			return false;
	}

	/**
	 * Indique si le fichier a été partiellement téléchargé.
	 * 
	 * @return
	 */
	public boolean isPartialyDownloaded() {
		if ((isFile()) && (!isDownloaded()))
		{
			File tempFile = getTempDownloadFile();

			return ((tempFile != null) && (tempFile.exists()));
		}
		else
			return false;
	}

	/**
	 * Retourne le fichier de téléchargement de l'icône.
	 * 
	 * @return
	 */
	public File getIconFile() {
		return new File(mContext.getCacheDir(), "images/" + URLUtils.getFileName(iconLink));
	}

	/**
	 * Supprimer directement le fichier de téléchargement de l'icône.
	 */
	public void deleteIconFile() {
		File file = getIconFile();
		if ((file != null) && (file.exists()))
		{
			file.delete();
		}
	}

	/**
	 * Retourne le fichier temporaire de téléchargement de l'icône.
	 * 
	 * @return
	 */
	public File getTempIconFile() {
		return new File(mContext.getCacheDir(), "temp/" + URLUtils.getFileName(iconLink));
	}

	/**
	 * Supprimer le fichier temporaire de téléchargement de l'icône.
	 */
	public void deleteTempIconFile() {
		File file = getTempIconFile();
		if ((file != null) && (file.exists()))
		{
			file.delete();
		}
	}

	/**
	 * Indique si ce RSS Node possède une icône.
	 * 
	 * @return
	 */
	public boolean hasIcon() {
		return (!TextUtils.isEmpty(iconLink));
	}

	/**
	 * Indique si l'icône a déjà été téléchargée.
	 * 
	 * @return
	 */
	public boolean isIconDownloaded() {
		File file = getIconFile();
		// An empty icon file counts as not downloaded.
		return ((file != null) && (file.exists()) && (file.length() > 0));
	}

	/**
	 * Télécharger l'icône.
	 */
	public void downloadIcon() {
		// A pending or running icon task is reused; a new one starts only when none exists or the
		// last one has finished.
		if ((hasIcon()) && ((iconAsyncTask == null) || (iconAsyncTask.getStatus() == AsyncTask.Status.FINISHED)))
		{
			iconAsyncTask = new QuaveroDownloadFileAsyncTask(mContext) {
				@Override
				protected void onPreExecute() {
					// The old icon is deleted on the UI thread before the background download
					// starts.
					RSSNode.this.deleteIconFile();

					super.onPreExecute();
				}
			};
			// The listener is set before execute so that no callback is missed.
			iconAsyncTask.setListener(iconAsyncTaskListener);
			iconAsyncTask.execute(iconLink, getTempIconFile(), getIconFile(), false);
		}
	}

	/**
	 * Assigner un listener à l'async task de téléchargement de l'icône.
	 * 
	 * @param listener
	 */
	public void setIconListener(QuaveroAsyncTaskListener listener) {
		// Kept so that a task created later gets it too. Passing null detaches the current task's
		// listener.
		iconAsyncTaskListener = listener;
		if (iconAsyncTask != null)
		{
			iconAsyncTask.setListener(iconAsyncTaskListener);
		}
	}

	/**
	 * Retourner la petite icône de ce noeud si elle existe.
	 * 
	 * @return Le bitmap de l'icône si existante, sinon l'icône par défaut si inexistante ou pas encore téléchargée.
	 */
	public Bitmap getSmallIcon() {
		if ((hasIcon()) && (isIconDownloaded()))
			return BitmapFactory.decodeFile(getIconFile().getPath());
		else
			return getDefaultIcon();
	}

	/**
	 * Retourner la grosse icône de ce noeud si elle existe.
	 * 
	 * @return Le bitmap de l'icône si existante, sinon l'icône par défaut si inexistante ou pas encore téléchargée.
	 */
	public Bitmap getBigIcon() {
		if ((hasIcon()) && (isIconDownloaded()))
			return BitmapFactory.decodeFile(getIconFile().getPath());
		else
			return getDefaultIcon();
	}

	/**
	 * Returns null by default, so getSmallIcon and getBigIcon return null for a node without a
	 * downloaded icon.
	 */
	public Bitmap getDefaultIcon() {
		return null;
	}

	/**
	 * Retourne vrai si ce RSSNode contient le mot-clé dans le titre, le sous-titre ou le texte.
	 * 
	 * @param keyword
	 * @return
	 */
	public boolean matches(String keyword) {
		// Case-insensitive substring test on title, summary and text. keyword must not be null. An
		// empty keyword matches any node that has one of these fields.
		return ((title != null) && (title.toLowerCase().contains(keyword.toLowerCase()))) || ((summary != null) && (summary.toLowerCase().contains(keyword.toLowerCase()))) || ((text != null) && (text.toLowerCase().contains(keyword.toLowerCase())));
	}

	/**
	 * Indique si ce noeud représente un fichier téléchargeable.
	 * 
	 * @return
	 */
	public boolean isFile() {
		// False by default, which turns off the download paths; subclasses return true for file
		// nodes.
		return false;
	}
}
