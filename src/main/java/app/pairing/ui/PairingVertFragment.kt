package app.pairing.ui

import androidx.fragment.app.Fragment

/** Pairing screen, portrait layout; same instructions as PairingPhoneFragment. */
class PairingVertFragment : Fragment()
