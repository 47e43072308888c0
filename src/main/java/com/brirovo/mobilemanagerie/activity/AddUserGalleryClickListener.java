package com.brirovo.mobilemanagerie.activity;

/**
 * The landscape gallery of folders; a tap there does what a tap in the portrait list does.
 */
class AddUserGalleryClickListener extends AddUserItemClickHandler {
	AddUserGalleryClickListener(ActivityAddUser activity) {
		super(activity);
	}
}
