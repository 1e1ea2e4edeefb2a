/*
 * Turns a requested view model class into an instance, choosing its behaviour from the mode fixed
 * by the constructor used. Both create overloads end in d. In the repository modes, d checks the
 * requested class and builds one view model from the stored repository. In the application mode, d
 * reflectively calls an Application constructor for AndroidViewModel subclasses and otherwise
 * falls back to the parent's no-argument creation. The extras overload differs only in the
 * application mode, where it can take the application from the creation extras when none was given
 * at construction.
 */
package androidx.lifecycle

import android.app.Application
import androidx.lifecycle.viewmodel.CreationExtras
import app.bridge.AppServiceHub
import repository.AccountRepository
import repository.ArticleRepository
import app.forum.AccountSettingsViewModel
import app.forum.AuthViewModel
import app.forum.ContactViewModel
import app.forum.PhoneAuthViewModel
import app.forum.PlayerSearchViewModel
import app.forum.PostArticleViewModel
import sa.ContactRepository
import java.lang.reflect.InvocationTargetException

/**
 * View model factory; [e] selects its behaviour: 0 creates view models that may take the
 * application held in [f], the other values create one view model each from the repository in [f].
 */
class u0_2 : t0_2 {
    /**
     * Fixed at construction; values 1 to 6 pair with the repository type that the matching
     * constructor stores in f.
     */
    @JvmField val e: Int
    @JvmField val f: Any?

    constructor(application: Application?) : super() {
        e = 0
        f = application
    }

    constructor(authRepository: AppServiceHub) : super() {
        e = 2
        f = authRepository
    }

    /**
     * The unused marker only separates this overload from the single AppServiceHub constructor;
     * the ContactRepository pair below works the same way.
     */
    constructor(phoneAuthRepository: AppServiceHub, marker: Byte) : super() {
        e = 4
        f = phoneAuthRepository
    }

    constructor(accountRepository: AccountRepository) : super() {
        e = 1
        f = accountRepository
    }

    constructor(postArticleRepository: ArticleRepository) : super() {
        e = 6
        f = postArticleRepository
    }

    constructor(contactRepository: ContactRepository) : super() {
        e = 3
        f = contactRepository
    }

    constructor(playerSearchRepository: ContactRepository, marker: Byte) : super() {
        e = 5
        f = playerSearchRepository
    }

    /**
     * Needs a public constructor taking exactly Application; every reflective failure, including
     * one thrown inside that constructor, is rethrown as RuntimeException.
     */
    fun a(modelClass: Class<*>, application: Application): ViewModel {
        return if (AndroidViewModel::class.java.isAssignableFrom(modelClass)) {
            try {
                modelClass.getConstructor(Application::class.java).newInstance(application) as ViewModel
            } catch (e: NoSuchMethodException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: InstantiationException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: InvocationTargetException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            }
        } else {
            super.d(modelClass)
        }
    }

    override fun d(modelClass: Class<*>): ViewModel {
        return when (e) {
            0 -> {
                val application = f as Application?
                if (application == null) {
                    // Here f is null, so create without extras cannot work, while the extras
                    // overload can still read the application.
                    throw UnsupportedOperationException("AndroidViewModelFactory constructed with empty constructor works only with create(modelClass: Class<T>, extras: CreationExtras).")
                }
                a(modelClass, application)
            }
            1 -> {
                // The check runs from the requested class, so asking for ViewModel itself or for
                // AccountSettingsViewModel passes, while an unrelated subclass throws; the
                // branches below work the same way.
                if (!modelClass.isAssignableFrom(AccountSettingsViewModel::class.java)) {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
                AccountSettingsViewModel(f as AccountRepository)
            }
            2 -> {
                if (!modelClass.isAssignableFrom(AuthViewModel::class.java)) {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
                AuthViewModel(f as AppServiceHub)
            }
            3 -> {
                if (!modelClass.isAssignableFrom(ContactViewModel::class.java)) {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
                ContactViewModel(f as ContactRepository)
            }
            4 -> {
                if (!modelClass.isAssignableFrom(PhoneAuthViewModel::class.java)) {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
                PhoneAuthViewModel(f as AppServiceHub)
            }
            5 -> {
                if (!modelClass.isAssignableFrom(PlayerSearchViewModel::class.java)) {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
                PlayerSearchViewModel(f as ContactRepository)
            }
            else -> {
                if (!modelClass.isAssignableFrom(PostArticleViewModel::class.java)) {
                    throw IllegalArgumentException("Unknown ViewModel class")
                }
                PostArticleViewModel(f as ArticleRepository)
            }
        }
    }

    /**
     * The one-argument create inherited from the parent reaches d directly; this overload goes
     * through k first.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = k(modelClass, extras) as T

    /**
     * For example, with e = 2 a request for AuthViewModel::class.java takes the else arm to d,
     * where branch 2 accepts it and builds AuthViewModel from f.
     */
    fun k(modelClass: Class<*>, extras: CreationExtras): ViewModel {
        return when (e) {
            0 -> {
                val viewModel: ViewModel
                // A non-null f means an application was given at construction, so it is used and
                // the extras are not read.
                if (f != null) {
                    viewModel = d(modelClass)
                } else {
                    val application = extras.get(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY)
                    if (application != null) {
                        viewModel = a(modelClass, application)
                    } else {
                        // With no application available, only classes outside AndroidViewModel can
                        // still be built, through their no-argument constructor.
                        if (AndroidViewModel::class.java.isAssignableFrom(modelClass)) {
                            throw IllegalArgumentException("CreationExtras must have an application by `APPLICATION_KEY`")
                        }
                        viewModel = super.d(modelClass)
                    }
                }
                viewModel
            }
            else -> d(modelClass)
        }
    }

    companion object {
        /**
         * Nullable and initially null; nothing in this class assigns it.
         */
        @JvmField var j: u0_2? = null
    }
}
