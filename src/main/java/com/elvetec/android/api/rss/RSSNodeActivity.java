package com.elvetec.android.api.rss;

import android.os.Bundle;

import fr.quavero.android.api.activities.QuaveroActivity;

/**
 * 
 * DécamActivity permettant d'afficher un seul noeud RSS.
 * 
 * @param <T>
 */
public class RSSNodeActivity<T extends RSSNode> extends QuaveroActivity {
	// Le fragment affichant le noeud RSS
	private RSSNodeFragment<T> mRSSNodeFragment;

	/**
	 * The fragment is added only on first creation. After recreation the fragment manager restores
	 * it, but mRSSNodeFragment stays null, so getRSSNodeFragment returns null.
	 */
	protected void onCreate(Bundle savedInstanceState, RSSNodeFragment<T> rssNodeFragment, Class<?> layoutActivity) {
		super.onCreate(savedInstanceState, layoutActivity);

		// Cette Activity ne s'occupera que du RSSNodeFragment
		if (savedInstanceState == null)
		{
			// Conserver le fragment fourni
			mRSSNodeFragment = rssNodeFragment;

			// Recréer un Bundle avec les éventuels paramètres d'un Intent si existant
			mRSSNodeFragment.setArguments((getIntent().getExtras() != null) ? getIntent().getExtras() : new Bundle());

			// Ajouter le Fragment
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, mRSSNodeFragment).commit();
		}
	}

	/**
	 * 
	 * Retourner le RSSNodeFragment associé à cette Activity si existant.
	 * 
	 * @return Le RSSNodeFragment si existant, autrement null
	 */
	public RSSNodeFragment<T> getRSSNodeFragment() {
		return mRSSNodeFragment;
	}
}
