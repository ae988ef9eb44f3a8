/*
 * Static navigator for the four main tab fragments: getFragment keeps one instance per class name
 * in a shared map, and showFragment hides every added tab before adding or showing the requested
 * one in fragment_container. removeFragment drops a cached instance and posts its class on
 * EventBus so that fragment unregisters itself.
 */
package com.brimero.chinacomic.base;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.brimero.chinacomic.R;
import com.brimero.chinacomic.genre.GenreFragment;
import com.brimero.chinacomic.home.HomeFragment;
import com.brimero.chinacomic.library.LibraryFragment;
import com.brimero.chinacomic.mine.MineFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FragmentNavigator {

	public static Map<String ,BaseFragment> fragments;

	public static BaseFragment getFragment(Class clazz){
		BaseFragment fragment = null;
		if(clazz == null){
			return null;
		}
		try {
			if(fragments == null){
				fragments = new HashMap<>();
			}
			// Keyed by class name, so repeated calls return the same instance until clearFragments
			// or removeFragment runs; the map is created lazily on first use.
			fragment = fragments.get(clazz.getName());
			if(fragment!=null){
				return fragment;
			}
			fragment = (BaseFragment) clazz.newInstance();
			fragments.put(clazz.getName(),fragment);
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}finally {
			// The return in finally yields null when newInstance fails, e.g. for a class with no
			// public no-arg constructor.
			return fragment;
		}
	}

	private static FragmentTransaction beginTransaction(FragmentActivity activity) {
		return activity.getSupportFragmentManager().beginTransaction();
	}

	public static void showFragment(FragmentActivity activity,Class clazz){
		hideFragments(activity,HomeFragment.class, GenreFragment.class, LibraryFragment.class, MineFragment.class);
		// Each hide and the add or show is a separate transaction committed on its own.
		if(!getFragment(clazz).isAdded()){
			beginTransaction(activity).add(R.id.fragment_container, getFragment(clazz)).commit();
		}else{
			beginTransaction(activity).show(getFragment(clazz)).commit();
		}
	}

	private static void hideFragments(FragmentActivity activity,Class... clazz) {
		for (Class aClass : clazz) {
			if (getFragment(aClass).isAdded()) {
				beginTransaction(activity).hide(getFragment(aClass)).commit();
			}
		}
	}

	public static void clearFragments(){
		if(fragments!=null){
			fragments.clear();
		}
	}

	public static void removeFragment(Class clazz){
		EventBus.getDefault().post(clazz);
		if(fragments!=null){
			fragments.remove(clazz.getName());
		}
	}
}
