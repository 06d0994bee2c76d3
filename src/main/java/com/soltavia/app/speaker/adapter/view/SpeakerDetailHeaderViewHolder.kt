/*
 * Binds a Speaker to the header row of a speaker detail list. The name goes into two text views,
 * and the portrait is loaded with Picasso or replaced by a placeholder. A star button toggles the
 * speaker's favorite flag, and its icon is drawn at bind time and redrawn after every toggle from
 * the value stored on the entity.
 */
package com.soltavia.app.speaker.adapter.view

import android.view.View
import android.widget.ImageButton

import androidx.recyclerview.widget.RecyclerView

import com.soltavia.congress.R
import com.soltavia.core.classes.NormalTextView
import com.soltavia.core.classes.TitleTextView
import com.soltavia.core.persistence.entity.speaker.Speaker
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView
import com.soltavia.global.Global
import com.soltavia.global.WebServerUtility

class SpeakerDetailHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
{
	fun bindItems(speaker: Speaker)
	{
		itemView.findViewById<TitleTextView>(R.id.list_item_speaker_name).text =
			speaker.fullName
		// The elvis result is what gets compared, so a null image name counts as length 0 and
		// takes the placeholder branch, just as an empty one does.
		if (speaker.image?.length ?: 0 > 0)
		{
			val url =
				Global.HTTP_SERVER + WebServerUtility.SPEAKER_ICON_PATH + speaker.speakerId + "/" + speaker.image
			Picasso.get()
				.load(url)
				.placeholder(R.drawable.placeholder_speaker)
				.into(itemView.findViewById<CircleImageView>(R.id.list_item_speaker_drawable))
		}
		else
		{
			itemView.findViewById<CircleImageView>(R.id.list_item_speaker_drawable)
				.setImageResource(R.drawable.placeholder_speaker)
		}

		val detailText =
			itemView.findViewById<NormalTextView>(R.id.list_item_detail_favorite_title)
		detailText.text = speaker.fullName
		val button = itemView.findViewById<ImageButton>(R.id.add_remove_favorite)
		button.setOnClickListener {
			// The flip runs inside a write transaction on the speaker's own Realm, and the icon is
			// then refreshed from the stored value rather than from a local copy.
			speaker.realm.executeTransaction {
				speaker.favorite = !speaker.favorite
			}
			setFavoriteButton(speaker.favorite)
		}

		setFavoriteButton(speaker.favorite)
	}

	private fun setFavoriteButton(isFavorite: Boolean)
	{
		if (isFavorite)
			itemView.findViewById<ImageButton>(R.id.add_remove_favorite)
				.setImageResource(R.drawable.ic_star_selected)
		else itemView.findViewById<ImageButton>(R.id.add_remove_favorite)
			.setImageResource(R.drawable.ic_star_unselected)
	}
}
