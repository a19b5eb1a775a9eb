#!/usr/bin/env bash
# Finds the files that compile now: builds with every source in (or with the files of a list), drops the files that
# have errors, and builds again until the rest compiles. Each round's errors are kept, with the source paths.
#   build/trybuild.sh [--from LIST] [--apply]
#     --from LIST  start from the exclusion list LIST instead of an empty one (for example build/excluded.txt)
#     --apply      write the result to build/excluded.txt
# Out: target/trybuild/errors.log (every error of every round, by file), target/trybuild/excluded.txt.
set -uo pipefail
cd "$(dirname "$0")/.."
out=target/trybuild; from=/dev/null; apply=0
while [ $# -gt 0 ]; do
  case "$1" in --from) from=$2; shift ;; --apply) apply=1 ;; esac; shift
done
mkdir -p $out
cp build/excluded.txt $out/excluded.orig
sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$from" | grep -v '^$' | sort -u > $out/excluded.txt || true
: > $out/errors.log
restore() { cp $out/excluded.orig build/excluded.txt; }
trap restore EXIT
round=0
while :; do
  round=$((round + 1))
  cp $out/excluded.txt build/excluded.txt
  mvn -o -B compile > $out/round-$round.log 2>&1 && { echo "round $round: compiles"; break; }
  grep -E '^\[ERROR\] /' $out/round-$round.log | sed -E 's#^\[ERROR\] ##' > $out/round-$round.err
  if [ ! -s $out/round-$round.err ]; then
    echo "round $round: the build fails with no file to drop; see $out/round-$round.log"; exit 1
  fi
  # map target/src-main/REL back to the source root that holds REL
  sed -E 's#^(/[^ :]*\.(kt|java))[:].*#\1#; s# .*##' $out/round-$round.err | sort -u | while read -r p; do
    rel=${p#*/target/src-main/}
    if [ -f "src/main/java/$rel" ]; then echo "src/main/java/$rel"; elif [ -f "stubs/java/$rel" ]; then echo "stubs/java/$rel"; else echo "?$p"; fi
  done > $out/round-$round.files
  if grep -q '^?' $out/round-$round.files; then
    echo "round $round: errors outside the sources:"; grep '^?' $out/round-$round.files; exit 1
  fi
  while IFS= read -r line; do
    rel=${line#*/target/src-main/}
    if [ -f "src/main/java/${rel%%[: ]*}" ]; then root=src/main/java; else root=stubs/java; fi
    echo "[round $round] $root/$rel"
  done < $out/round-$round.err >> $out/errors.log
  n=$(wc -l < $out/round-$round.files)
  echo "round $round: $n files with errors dropped"
  cat $out/round-$round.files >> $out/excluded.txt
  sort -u -o $out/excluded.txt $out/excluded.txt
done
if [ $apply = 1 ]; then
  { grep '^#' $out/excluded.orig; cat $out/excluded.txt; } > $out/excluded.new
  cp $out/excluded.new $out/excluded.orig
  echo "build/excluded.txt: $(wc -l < $out/excluded.txt) files"
fi
