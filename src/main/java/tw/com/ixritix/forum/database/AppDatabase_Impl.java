package tw.com.ixritix.forum.database;

import a3.ScrollCoroutine;

import subject.ForumDao;
import subject.Registry;
import subject.RegistryHandler;

import sa.ContactRepository;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import k2.h_2;
import k2.j_2;
import k2.p_2;

import l2.a_2;

import o2.b_2;

/**
 * Room-style database holding one lazily created Registry.
 */
public final class AppDatabase_Impl extends AppDatabase {
  public volatile Registry forumDao;

  @Override
  public final j_2 d() {
    HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
    return new j_2(this, _shadowTablesMap, _viewTables, "subject_read");
  }

  @Override
  public final b_2 e(k2.b_2 config) {
    final p_2 _openHelper = new p_2(config, new ScrollCoroutine(this),
        "c77344ed3b39213dbf6090936186d298", "acb13f58e544507c685d096052c51c84");
    final Context context = config.b;
    // A null context fails here with IllegalArgumentException, before the configuration is built.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final h_2 _configuration = new h_2(context, config.c, _openHelper, false);
    return config.a.b(_configuration);
  }

  @Override
  public final List f() {
    return Arrays.asList(new a_2[0]);
  }

  @Override
  public final Set g() {
    return new HashSet();
  }

  @Override
  public final Map h() {
    Map result = new HashMap();
    result.put(Registry.class, Collections.emptyList());
    return result;
  }

  /**
   * Creates the Registry on the first call. Every later call returns that same instance.
   */
  @Override
  public final Registry dao() {
    // The fast path reads the volatile field without taking the lock. Because the field is
    // volatile, a fully assigned Registry is visible to other threads.
    if (forumDao != null) {
      return forumDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so that two threads racing past the first check still
        // create only one Registry.
        if(forumDao == null) {
          Registry _value = new Registry();
          _value.items=new ContactRepository(1);
          _value.lock=this;
          _value.handler=new RegistryHandler(_value, this);
          new AtomicBoolean(false);
          _value.state=new ForumDao(this,0);
          // The Registry is published only after all its fields are set, so fast-path readers
          // never see a half-built one.
          this.forumDao = _value;
        }
        return forumDao;
      }
    }
  }
}
