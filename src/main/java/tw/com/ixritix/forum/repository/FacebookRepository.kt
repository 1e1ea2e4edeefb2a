package tw.com.ixritix.forum.repository

/**
 * The Facebook registration screen's repository, handed to FacebookRegisterViewModelFactory. No
 * caller reads a member of it.
 */
class FacebookRepository
