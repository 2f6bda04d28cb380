package app.pairing.ui

import androidx.fragment.app.Fragment

/** Pairing screen, phone layout; its instructions name the app, the CMS address and its add-screen item. */
class PairingPhoneFragment : Fragment()
