#!/usr/bin/env bash
# Steps of the Android build that Maven's plugins don't do, run by the pom's antrun in generate-sources:
#   unpack     unzip the AARs (target/aars/NAME) and gather the androidx arch jars for jarjar
#   resources  put the AARs' classes on the classpath (target/classes), make R and target/resources.ap_
#              with Debian's aapt, and lay out the sources that build/excluded.txt doesn't name in
#              target/src-main
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
APP_PACKAGE=com.synerel.sibi
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk

unpack() {
  mkdir -p $T/aars $T/arch-jars
  for aar in $T/aar-files/*.aar; do
    name=$(basename "$aar" .aar)
    if [ ! -d "$T/aars/$name" ]; then
      mkdir -p "$T/aars/$name" && (cd "$T/aars/$name" && jar xf "../../../$aar")
      # QMUI 2 is built on AndroidX: only its status-bar helper classes are used, not its resources
      case "$name" in com.qmuiteam.*) rm -rf "$T/aars/$name/res" "$T/aars/$name/R.txt" ;; esac
    fi
  done
  # androidx lifecycle/arch 2.0.0, renamed back to android.arch by jarjar in the pom
  for f in $T/build-tools/*; do
    name=$(basename "$f")
    case "$name" in
      lifecycle-*.aar|core-runtime.aar)
        d=$T/arch-aars/${name%.aar}
        [ -d "$d" ] || { mkdir -p "$d" && (cd "$d" && jar xf "../../../$f"); }
        cp "$d/classes.jar" "$T/arch-jars/${name%.aar}.jar" ;;
      lifecycle-*.jar|core-common.jar) cp "$f" "$T/arch-jars/$name" ;;
      core.aar)
        d=$T/aars/androidx.core.core
        [ -d "$d" ] || { mkdir -p "$d" && (cd "$d" && jar xf "../../../$f"); rm -rf "$d/res"; } ;;
    esac
  done
}

classes() {
  # library classes are unzipped once into target/lib-classes; target/classes starts from them on every build, so
  # no class of a source that has left the build stays behind
  local lib=$T/lib-classes
  if [ ! -f $lib/.done ]; then
    rm -rf $lib && mkdir -p $lib
    for jar in $T/aars/*/classes.jar $T/aars/*/libs/*.jar $T/arch-renamed.jar; do
      [ -f "$jar" ] || continue
      (cd $lib && jar xf "../../$jar")
    done
    rm -rf $lib/META-INF
    touch $lib/.done
  fi
  rm -rf $T/classes $T/kotlin-classes
  cp -al $lib $T/classes
}

resources() {
  classes
  mkdir -p src/main/res $T/generated-sources/r
  local args=(-S src/main/res) extra=(com.ms.tab)
  for d in $T/aars/*/; do
    [ -d "$d/res" ] && args+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then
      extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I $FRAMEWORK_RES "${args[@]}" \
    -J $T/generated-sources/r --custom-package $APP_PACKAGE \
    --extra-packages "$(IFS=:; echo "${extra[*]}")" \
    -F $T/resources.ap_
  sources
}

# The first commit's files that don't compile yet are named in build/excluded.txt (one path a line).
sources() {
  rm -rf $T/src-main && mkdir -p $T/src-main
  sed -e 's/#.*//' -e 's/[[:space:]]*$//' build/excluded.txt | grep -v '^$' > $T/excluded.lst || true
  for root in src/main/java stubs/java; do
    [ -d "$root" ] || continue
    find "$root" -type f \( -name '*.java' -o -name '*.kt' \) | grep -vxF -f $T/excluded.lst | while read -r f; do
      rel=${f#$root/}
      mkdir -p "$T/src-main/$(dirname "$rel")"
      ln -s "$PWD/$f" "$T/src-main/$rel"
    done
  done
}

"$@"
